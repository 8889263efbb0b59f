/*
 * Runs forever as a background thread that polls every configured alias for new orders. It waits
 * one minute, then, for each alias in the orders URL map, fetches a JSON order list over HTTP and
 * parses it with Gson using the configured date format. Each order is handed to
 * importLogic.importOrder together with the alias's location and per-alias fallbacks. Any error in
 * a cycle is logged and the loop continues.
 */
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
    /**
     * Maps alias to Location, as built by the DeverTopImportLogic constructor.
     */
    private Map siteByAlias;
    @Override
    public final void run() {
        while (true) {
            try {
                try {
                    // The sleep comes first, so the first poll happens a minute after start, and
                    // an interrupt only shortens the wait.
                    Thread.sleep(60000L);
                } catch (InterruptedException interruptedException) {
                }
                Logger.logDebugVerbose(this, "Query for orders to import.");
                String alias;
                for (Iterator aliases = this.importLogic.config.getGetOrdersToImportUrls().keySet().iterator(); aliases.hasNext(); ) {
                    alias = (String) aliases.next();
                    String retrievedOrders = HttpUtils.fetch((String) this.importLogic.config.getGetOrdersToImportUrls().get(alias));
                    if (retrievedOrders != null) {
                        String dateFormat = this.importLogic.config.getGsonDateFormat();
                        // The Gson instance and the parser are rebuilt for each alias, and
                        // retrieved_at is parsed with the same pattern the Gson date fields use.
                        Gson gson = (new GsonBuilder()).registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat(dateFormat).setPrettyPrinting().create();
                        SimpleDateFormat dateParser = new SimpleDateFormat(dateFormat);
                        boolean foundOne = false;
                        OrderList orderList;
                        if ((orderList = gson.fromJson(retrievedOrders, OrderList.class)) != null) {
                            if (orderList.getOrders().size() > 0) {
                                Logger.logDebugVerbose(importLogic, "JSON file to import (" + alias + ") : " + retrievedOrders);
                            }
                            Iterator orderIterator = orderList.getOrders().iterator();
                            while (orderIterator.hasNext()) {
                                Order order = (Order) orderIterator.next();
                                foundOne = true;
                                try {
                                    // The boolean result is ignored. A bad retrieved_at value
                                    // skips only that order, and the rest of the list is still
                                    // imported.
                                    importLogic.importOrder(alias, order, dateParser.parse(order.getRetrieved_at()),
                                            (Location) siteByAlias.get(alias), importLogic.config
                                                    .getFallbackGrandparentCategory(), importLogic.config
                                                    .getFallbackParentCategory(), (String) importLogic.config
                                                    .getFallbackUserEmailPerAlias().get(alias),
                                            (ProductTypeIndication) importLogic.config
                                                    .getAddProductOnTheFlyIfCodeNotFound().get(alias));
                                } catch (ParseException parseex) {
                                    Logger.logError(importLogic, "Parse exception:");
                                    parseex.printStackTrace();
                                }
                            }
                        }
                        // foundOne stays false when parsing gave null or an empty list.
                        if (!foundOne) {
                            Logger.logDebugVerbose(importLogic, "Empty or null order list (alias : " + alias +
                                    "). File content : " + retrievedOrders);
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
    OrderImportPoller(DeverTopImportLogic importLogic, Map siteByAlias) {
        super();
        this.importLogic = importLogic;
        this.siteByAlias = siteByAlias;
    }
}
