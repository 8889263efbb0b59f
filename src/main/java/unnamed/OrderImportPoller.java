package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;

import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.restaurant.modules.livrariordersimport.OrderList;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.prinezo.utils.noarch.Logger;

final class OrderImportPoller extends Thread {
    private DeverTopImportLogic importLogic;
    private Map siteByAlias;
    @Override
    public final void run() {
        while (true) {
            try {
                try {
                    Thread.sleep(60000L);
                } catch (InterruptedException interruptedException) {
                }
                Logger.logDebugVerbose(this, "Query for orders to import.");
                String alias;
                for (Iterator aliases = this.importLogic.config.getGetOrdersToImportUrls().keySet().iterator(); aliases.hasNext(); ) {
                    alias = (String) aliases.next();
                    String retrievedOrders = HttpUtils.fetch((String) this.importLogic.config.getGetOrdersToImportUrls().get(alias));
                    if (retrievedOrders != null) {
                        DeverTopImportLogic currentLogic = this.importLogic;
                        String gsonDateFormat = this.importLogic.config.getGsonDateFormat();
                        Map siteByAlias = this.siteByAlias;
                        String dateFormat = gsonDateFormat;
                        DeverTopImportLogic importLogic3 = currentLogic;
                        String pageContent = retrievedOrders;
                        DeverTopImportLogic self = importLogic3;
                        Gson gson = (new GsonBuilder()).registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat(dateFormat).setPrettyPrinting().create();
                        SimpleDateFormat BALOO = new SimpleDateFormat(dateFormat);
                        boolean foundOne = false;
                        OrderList files;
                        if ((files = (OrderList) gson.fromJson(pageContent, OrderList.class)) != null) {
                            if (files.getOrders().size() > 0) {
                                Logger.logDebugVerbose(self, "JSON file to import (" + alias + ") : " + pageContent);
                            }
                            Iterator orderIterator = files.getOrders().iterator();
                            while (orderIterator.hasNext()) {
                                Order order = (Order) orderIterator.next();
                                foundOne = true;
                                try {
                                    self.importOrder(alias, order, BALOO.parse(order.getRetrieved_at()),
                                            (Location) siteByAlias.get(alias), self.config
                                                    .getFallbackGrandparentCategory(), self.config
                                                    .getFallbackParentCategory(), (String) self.config
                                                    .getFallbackUserEmailPerAlias().get(alias),
                                            (ProductTypeIndication) self.config
                                                    .getAddProductOnTheFlyIfCodeNotFound().get(alias));
                                } catch (ParseException parseex) {
                                    Logger.logError(self, "Parse exception:");
                                    parseex.printStackTrace();
                                }
                            }
                        }
                        if (!foundOne) {
                            Logger.logDebugVerbose(self, "Empty or null order list (alias : " + alias +
                                    "). File content : " + pageContent);
                        }
                    } else {
                        Logger.logWarning(this, "Received null page content !!");
                    }
                }
            } catch (Throwable t) {
                Logger.logError(this, t);
            }
        }
    }
    OrderImportPoller(DeverTopImportLogic importLogic2, Map siteByAlias) {
        super();
        this.importLogic = importLogic2;
        this.siteByAlias = siteByAlias;
    }
}
