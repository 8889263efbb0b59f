/*
 * Imports orders that an OrderImportPoller thread fetches, turning each external order into a
 * local order with lines, payments, invoices and a customer record where needed. The private
 * constructor reads a JSON config from the config directory, resolves each alias's location name
 * to a Location, and starts the poller with that alias map. importOrder runs the whole import for
 * one order inside one transaction, calling importItem per line, mapPayments for payments, and
 * importInvoice or removeInvoiceRecords for attached invoices. failedOrderKeys and config are
 * shared across all calls, and getInstance is the only way to build the object.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.nomenclatura.db.ProductSyncBean;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.devertopimport.DeverTopImportConfigs;
import ro.ixsanix.restaurant.modules.livrariordersimport.CustomerInvoiceDetails;
import ro.ixsanix.restaurant.modules.livrariordersimport.FacturaByOrder;
import ro.ixsanix.restaurant.modules.livrariordersimport.Item;
import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.restaurant.modules.livrariordersimport.OrderPayment;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportBean;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

public final class DeverTopImportLogic {
    /**
     * Loaded once in the constructor and read directly by OrderImportPoller, which is why it is
     * package-private.
     */
    DeverTopImportConfigs config;
    /**
     * Holds the codes of orders whose items failed to import. Entries are only ever added, so such
     * an order is skipped on every later poll until the process restarts.
     */
    private Map<String, String> failedOrderKeys = new HashMap<>();
    /**
     * Runs ClientRefreshTask in the background after importInvoice creates a new company client.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * On an IOException the stack trace is printed and AppUtils.exitApp is called. The poller is
     * started at the end, so the first getInstance call also starts polling.
     */
    private DeverTopImportLogic() {
        String siteName;
        Map<String, Location> siteByAlias = new HashMap<>();
        try {
            // For example, with a config directory of "conf" on Unix this resolves to
            // "conf/devertop_orders_import.json".
            String configAbsFile = XmlLauncher.configDir + File.separator + "devertop_orders_import.json";
            try (FileReader reader = new FileReader(configAbsFile)) {
                config = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setPrettyPrinting().setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").create().
                        fromJson(reader, DeverTopImportConfigs.class);
            }
            // Each alias maps to a location name. The resulting siteByAlias map uses the same
            // aliases as the config's URL maps, and the poller looks locations up by alias.
            for (String alias : config.getLocationsPerAlias().keySet()) {
                siteName = (String) config.getLocationsPerAlias().get(alias);
                siteByAlias.put(alias, RestLogic.getInstance().findLocationByName(siteName));
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.exitApp();
        }
        Thread t = new OrderImportPoller(this, siteByAlias);
        t.setName("DeverTopImportLogic");
        t.start();
    }
    /**
     * Returns true only after the order has been committed. It returns false when the order is
     * skipped, an item or payment cannot be resolved, the user cannot be found, or an SQLException
     * occurs. The finally block releases the transaction on every one of these paths.
     */
    final boolean importOrder(String alias, Order o, Date retrievedAt, Location location,
                              final String fallbackGrandparentCategory,
                              final String fallbackParentCategory,
                              final String fallbackUserEmail,
                              ProductTypeIndication pti) {
        o.setOrigin(alias); o.setDateadded(retrievedAt);
        // The origin must be set first because the code is built from it. For example, alias
        // "shop1" and UUID "abc" give "deverTOP-shop1-abc".
        String orderCode = "deverTOP-" + o.getOrigin() + "-" + o.getOrderUUID();
        if (failedOrderKeys.get(orderCode) != null) {
            Logger.logDebugVerbose(this, "Ignoring in this session due to previous errors, order " + orderCode);
            return false;
        }
        try {
            Vector<Location> siteuri = new Vector<>();
            String vanzareCod = o.getRevenueCode();
            Location vanzareLocation;
            // A location found by the order's revenue code is preferred. Otherwise the alias's
            // location is used, and selectLocation picks from the one-element vector.
            if (Validators.correctString(vanzareCod) &&
                    (vanzareLocation = RestLogic.getInstance().findLocationByRevenueCode(vanzareCod)) != null) {
                siteuri.add(vanzareLocation);
            }
            if (siteuri.size() <= 0)
                siteuri.add(location);
            int locationId = RestLogic.getInstance().selectLocation(siteuri).id;

            // The user is taken from the operator email, then from the fallback email. If both
            // fail, the method returns without touching failedOrderKeys, so the order is retried
            // on the next poll.
            int idUser = -1;
            String email = o.getOperatorEmail();
            CardUser user;
            if (email != null && (user = CardUserRegistry.getInstance().findByEmail(email)) != null) idUser = user.id;
            if (idUser <= 0) {
                if ((user = CardUserRegistry.getInstance().findByEmail(fallbackUserEmail)) == null) {
                    Logger.logError(this, "Invalid user and fallback user . Order is ignored until fix and restart .");
                    return false;
                } else idUser = user.id;
            }
            // drop any order previously imported under the same external code
            int previousOrderId = -1;
            // Repeats until no order carries this code, deleting each copy's document and order.
            // Re-sending an order therefore replaces the earlier import, and duplicates are
            // removed too.
            while ((previousOrderId = RestLogic.getInstance().findOrderByExternalId(orderCode)) > 0) {
                DocumentManager.getInstance().deleteDocument(previousOrderId);
                RestLogic.getInstance().deleteOrder(previousOrderId);
            }
            ro.ixsanix.utils.Order ord = RestLogic.getInstance().createOrder(locationId, idUser, o.isProtocol());
            ord.setExternalId(orderCode);
            // The external id is set on the object and also persisted separately by order id.
            RestLogic.getInstance().saveExternalId(ord.getId(), orderCode);
            // Collects distinct product codes in first-seen order, so one fetchResources call
            // resolves every item's sync bean.
            List<String> codes = new ArrayList<>();
            o.getItems().stream().forEach(item -> {
                String code = item.getProduct_code();
                if (!codes.contains(code)) codes.add(code);
            });
            Map<String, ProductSyncBean> beans = ProductSyncService.getInstance().fetchResources(alias,
                    ProductSyncResourceType.PRODUCT, codes, AppUtils.asList(new String[]{"ALL"}));
            boolean allImported = true;
            OrderTotals totals = new OrderTotals();
            Vector<OrderLine> productItems = new Vector<>();
            Map<String, Vector<OrderLine>> productsItemsPerInvoice = new HashMap<>();
            for (Item item : o.getItems()) {
                // Because && short-circuits, importItem is not called for any item after the first
                // failure.
                allImported = allImported &&
                        importItem(item, productItems, totals,
                    fallbackGrandparentCategory, fallbackParentCategory, beans, pti, alias, productsItemsPerInvoice);
            }
            // Item failures mark the order code in failedOrderKeys and roll back, so the order is
            // not retried until a restart.
            if (!allImported) {
                String msg = "Order " + orderCode + " will be ignored in this session , fix errors first and then restart ";
                Logger.logError(this, msg);
                System.err.println(msg);
                failedOrderKeys.put(orderCode, orderCode);
                TransactionManager.getInstance().rollback();
                return false;
            }
            Map<PaymentType, Double> paymentTypes = mapPayments(o);
            // An unknown payment type rolls back without marking the order as failed, so it is
            // retried on the next poll.
            if (paymentTypes == null) {
                TransactionManager.getInstance().rollback();
                return false;
            }
            // Order lines get their order id only here, after items and payments have both been
            // validated.
            for (OrderLine orderLine : productItems) {
                orderLine.orderId = ord.getId();
                RestLogic.getInstance().addOrderLine(orderLine, idUser, -1);
            }
            // paid starts true and is cleared by any payment type whose documentDePlata flag is
            // set. For example, one type with the flag false and one with it true gives paid =
            // false.
            boolean paid = true;
            for (PaymentType paymentType : paymentTypes.keySet()) {
                Double p = paymentTypes.get(paymentType);
                if (p == null) continue;
                double pb = p;
                PaymentEntry entry = new PaymentEntry(paymentType.id, pb,
                        paymentType.ecrMapping, paymentType.label, "", 0, pb);
                RestLogic.getInstance().addPayment(ord, entry);
                paid = paid && !paymentType.documentDePlata;
            }
            List<FacturaByOrder> associatedInvoices = o.getAssociatedInvoices();
            if (associatedInvoices != null) {
                // Joins series and number per invoice. For example, series "AB" with numbers 12
                // and 13 gives "AB12,AB13".
                String docDetails = associatedInvoices.stream().map(invoice ->  invoice.getSerie() + invoice.getNumar()).
                        collect(Collectors.joining(","));
                ord.setDetalii(docDetails);
                for (FacturaByOrder fbo : associatedInvoices) {
                    String invoiceId = fbo.getInvoiceUUID();
                    int idx;
                    ProductSyncBean bean = ProductSyncService.getInstance().fetchResources(alias,
                            ProductSyncResourceType.INVOICE, AppUtils.asList(new String[]{invoiceId}), null).get(invoiceId);
                    // A null local resource means the invoice has not been imported yet. It is
                    // then created from the order lines grouped under its UUID, and the UUID
                    // mapping is saved only when a positive document id comes back. A known
                    // invoice is instead linked to the order, after its records are cancelled if
                    // the remote invoice is marked cancelled.
                    Integer loc_id = bean.getLocalResource();
                    if (loc_id == null) {
                        paid = false;
                        if ((idx = importInvoice(fbo, ord.getId(), retrievedAt, productsItemsPerInvoice.get(invoiceId)))
                                > 0) {
                            ProductSyncService.getInstance().saveRemoteUUID(alias, ProductSyncResourceType.INVOICE,
                                    idx, invoiceId, "");
                        }
                    } else {
                        if (fbo.isCanceled()) removeInvoiceRecords(loc_id);
                        DocumentManager.getInstance().linkDocument(loc_id, ord.getId());
                    }
                }

            }
            // Any non-empty list of fiscal receipts marks the order as unpaid.
            List<?> receiptInfo = o.getFiscalReceiptInfos();
            if (receiptInfo != null) {
                // any fiscal receipt clears the paid flag
                for (Object receipt : receiptInfo) {
                    paid = false;
                }
            }
            // The order's finish time is the retrieval time, not the current time, and setUnpaid
            // receives the negation of paid.
            RestLogic.getInstance().finishOrder(ord, new Timestamp(retrievedAt.getTime()), null);
            RestLogic.getInstance().setUnpaid(ord, !paid);
            String cui = o.getCod_fiscal();
            if (Validators.correctString(cui)) {
                RestLogic.getInstance().setFiscalCode(ord.getId(), cui);
            }
            // Committing before the HTTP push keeps the import even when the feedback call fails
            // or returns something other than "ok".
            TransactionManager.getInstance().commit();
            String orderId = o.getOrderUUID();
            String pushUrl = (String) config.getPushFeedbackUrls().get(alias);
            String forPushUrl;
            // AlephFormatter fills the template's orderid placeholder with the order UUID. The
            // fetch is made only when the result is a correct string, and a response starting with
            // "ok" (case-insensitive) is only logged.
            if (Validators.correctString(forPushUrl = AlephFormatter.str(pushUrl).arg("orderid", orderId).fmt())) {
                String feedback = HttpUtils.fetch(forPushUrl);
                if (feedback != null && feedback.toLowerCase().startsWith("ok")) {
                    Logger.logDebug(this, "Alias " + alias + " Order " + orderId + " procesat OK !");
                }
            }
            TransactionManager.getInstance().commit();
        } catch (SQLException e) {
            e.printStackTrace();
            try {
                TransactionManager.getInstance().rollback();
            } catch (SQLException e1) {
                Logger.logException(this, e1);
            }
            return false;
        } finally {
            TransactionManager.getInstance().release();
        }
        return true;
    }
    /**
     * Builds a sales document for one invoice from the order lines tagged with its UUID, creating
     * the customer company if no client has its fiscal id. Returns the new document id, or -1 when
     * the customer fiscal id is missing.
     */
    private int importInvoice(FacturaByOrder invoice, int orderId, Date retrievedAt, Vector<OrderLine> orderLines)
            throws SQLException {
        Vector<Integer> orderIds = new Vector<>();
        // The order is attached to the document only when it is neither an aviz nor cancelled.
        if (!invoice.isAviz() && !invoice.isCanceled()) orderIds.add(orderId);
        int number = invoice.getNumar();
        Timestamp docDate = new Timestamp(retrievedAt.getTime());
        double aggTotal = 0, aggTva = 0, total = 0;
        CustomerInvoiceDetails customerDetails;
        if (!Validators.correctString((customerDetails = invoice.getCustomerInvoiceDetails()).getFiscalId())) {
            Logger.logError(this, (invoice.isAviz() ? "Avizul " : "Factura ") + invoice.getSerie() + invoice.getNumar() +
                    " nu are un customer fiscalId asociat !! Nu pot adauga . Corectati si retransmiteti . ");
            return -1;
        }
        int idPers = -1;
        String cui = customerDetails.getFiscalId();
        // When companies already carry this fiscal id, the first one is reused.
        Vector<ClientPersJuridica> companies = ClientManager.getInstance().findByFiscalId(cui);
        if (companies == null || companies.size() == 0) {
            //We must create the client
            String address = customerDetails.getFiscalAddress();
            String j = customerDetails.getRegNo();
            String fiscalId = customerDetails.getFiscalId();
            String firma = customerDetails.getCustomerName();
            String tel = customerDetails.getPhone();
            String facturare = customerDetails.getCustomerName();
            String oras = customerDetails.getCity();
            String email = customerDetails.getEmail();
            customerDetails.getCountry();
            customerDetails.getCounty();
            ClientPersJuridica persJuridica = new ClientPersJuridica();
            persJuridica.setAlias("");
            persJuridica.setCui(fiscalId);
            persJuridica.setJ(j);
            persJuridica.setAddress1(address);
            persJuridica.setCompanyName(firma);
            persJuridica.setObservatii("");
            persJuridica.setCodFurnizor("");
            persJuridica.setCodClient("");
            persJuridica.setAnaliticClient("");
            persJuridica.setAnaliticFurnizor("");
            persJuridica.setBank(customerDetails.getBank());
            persJuridica.setBankIban(customerDetails.getIban());
            persJuridica.setCity(oras);
            persJuridica.setCredit(0.0D);
            persJuridica.setGarantie(0.0D);
            persJuridica.setPersoanaContact("");
            persJuridica.setPunctDeLucru("");
            persJuridica.setLegalReprezentativeId(-1);
            persJuridica.setIdAgent(-1);
            persJuridica.setNrZileScadenta(0);
            persJuridica.setTelefonMobil(tel);
            persJuridica.setAlias(facturare);
            persJuridica.setEmail(email);
            // Falls back to the first country in the service's list when no country is named
            // "Romania".
            Country country = CountryService.getInstance().findByName("Romania");
            if (country == null)
                country = (Country) CountryService.getInstance().getAll().elementAt(0);
            int cntryId = country.id;
            persJuridica.setIdCountry(cntryId);
            // The client is saved with the "2" argument, and a ClientRefreshTask is then queued on
            // the executor without waiting for it.
            idPers = ClientManager.getInstance().saveClient(persJuridica, "2");
            executor.submit(new ClientRefreshTask());
        } else {
            idPers = companies.get(0).getId();
        }
        Vector products = new Vector<>();
        if (orderLines != null)
            for (OrderLine itm : orderLines) {
                // vatRate is a fraction. For example, price 12.1 at rate 0.21 gives a net unit
                // price of 10.0, and a line total of 24.2 gives a net of 20.0 and VAT of 4.2. The
                // three sums accumulate net, VAT and gross totals for the document.
                double fara = MathUtils.round(itm.price / (1 + itm.vatRate), 3);
                double fptv = MathUtils.round(itm.total() / (1 + itm.vatRate), 2);
                double pptv = itm.total() - fptv;
                aggTotal += fptv;
                aggTva += pptv;
                total += itm.total();
                products.add(DocumentManager.getInstance().createDocumentLine(itm.codePrefix + itm.productCode, itm.quantity, itm.productId,
                        DialogOption.faraDescarcare,
                        itm.price, fara, pptv, itm.unit, DocumentManager.getInstance().vatLookup.rateFor(itm.productId),
                        itm.description, itm.vatRate));
            }
        // The document type argument differs between an aviz and an invoice. A null orderLines
        // list yields a document with no lines and zero totals.
        int idPlaceHolder = DocumentManager.getInstance().createDocument(idPers, aggTotal, aggTva, total,
                invoice.getSerie(), number, docDate, products, -1, docDate, invoice.isAviz() ? 6 : 3,
                orderIds, String.valueOf(number), "", invoice.isAviz(), 2, -1, StockLogic.COMANDA_TYPE.EFECTUAT, "");
        // A cancelled invoice is still created, and its records are cancelled immediately
        // afterwards.
        if (invoice.isCanceled()) removeInvoiceRecords(idPlaceHolder);
        return idPlaceHolder;
    }

    /**
     * Finds documents whose "Factura Emisa Id" filter matches the given id, with no client, agent
     * or location restriction, across DateFormats' start and end dates. Every match is cancelled
     * except those of type 5.
     */
    private static void removeInvoiceRecords(int idPlaceHolder) throws SQLException {
        Hashtable<String, Object> filters = new Hashtable<>();
        filters.put("Factura Emisa Id", idPlaceHolder);
        filters.put(FilterKeys.DATE_FROM, DateFormats.startDate());
        filters.put(FilterKeys.DATE_TO, DateFormats.endDate());
        filters.put(FilterKeys.CLIENT_ID, -1);
        filters.put("Agent", -1);
        filters.put(FilterKeys.LOCATION_ID, -1);
        for (DocumentRecord otherOne : DocumentManager.getInstance().findDocuments(filters, 2))
            if (otherOne.type != 5) {
                DocumentManager.getInstance().cancelDocument(otherOne, 2);
            }
    }

    /**
     * Sums payment values per PaymentType in insertion order, rounding each sum to two decimals.
     * For example, 10.50 and 4.25 of the same type give 14.75. Returns null when a payment names a
     * type that cannot be found.
     */
    private Map<PaymentType, Double> mapPayments(Order o) throws SQLException {
        Map<PaymentType, Double> payments = Collections.synchronizedMap(
                new LinkedHashMap<>());
        for (OrderPayment payment : o.getPayments()) {
            String plataRequestedByPaymentDetails = payment.getPaymentType();

            Map<String, String> map;
            // When a non-empty remapping is configured, payments whose name has no mapping are
            // skipped silently. Without a remapping, the payment name itself is looked up.
            if ((map = config.getPaymentDetailsToPaymentTypeRemapping()) != null && map.size() > 0) {
                String mappedTypeName;
                if ((mappedTypeName = map.get(plataRequestedByPaymentDetails)) != null) {
                    PaymentType paymentType = PaymentTypeService.getInstance().findByName(mappedTypeName);
                    if (paymentType != null) {
                        // A successful lookup clears any earlier error message stored on the
                        // order.
                        o.setTipPlataRequestedByPaymentDetailsERROR(null);
                        Double veche;
                        if ((veche = payments.get(paymentType)) == null) veche = 0D;
                        payments.put(paymentType, MathUtils.round(veche +
                                payment.getValue(), 2));

                    } else {
                        String msg = CommandLineArgs.format("Tip de plata {0} negasit / neconfigurat !! " +
                                "Corectati tipurile de plata !", mappedTypeName);
                        o.setTipPlataRequestedByPaymentDetailsERROR(msg);
                        Logger.logError(this, msg);
                        return null;
                    }
                } else continue;
            } else {
                PaymentType paymentType;
                if ((paymentType = PaymentTypeService.getInstance().findByName(plataRequestedByPaymentDetails)) == null) {
                    String msg = CommandLineArgs.format("Tip de plata {0} negasit / neconfigurat !! " +
                            "Corectati tipurile de plata !", plataRequestedByPaymentDetails);
                    o.setTipPlataRequestedByPaymentDetailsERROR(msg);
                    Logger.logError(this, msg);
                    return null;
                }
                payments.put(paymentType, MathUtils.round(payments.getOrDefault(paymentType, 0D) + payment.getValue(), 2));
            }
        }
        return payments;
    }
    /**
     * Resolves one item to a local product and appends an order line to orderItems. The same line
     * object is also added to the group of every invoice the item lists. Returns false when no
     * local product exists and none was created.
     */
    private boolean importItem(Item item, Vector<OrderLine> orderItems,
                               OrderTotals totals,
                               final String fallbackGrandparentCategory,
                               final String fallbackParentCategory,
                               Map<String, ProductSyncBean> beans, ProductTypeIndication pti,
                               String alias, Map<String, Vector<OrderLine>> invoiceItems) throws SQLException {
        String code = item.getProduct_code();
        Double original = item.getOriginal_price();
        ProductSyncBean bean = beans.get(code);
        Integer localId;
        // A missing product is created on the fly only when a ProductTypeIndication is configured
        // for the alias. Its price is the original price when present, otherwise the item price.
        if ((localId = bean.getLocalResource()) == null && pti != null) {
            String numeMarfa = item.getName();
            Double pretul = original != null ? original : item.getPrice();
            Logger.logWarning(this, "Produsul \"" + numeMarfa + "\" nu a fost gasit in " +
                    "baza dupa codul \"" + code + "\" . Introducem produsul automat !! ");

            OnlineShopProductImportBean productBean = new OnlineShopProductImportBean();
            productBean.setTypeIndication(pti);
            productBean.setPretVzCuTva(pretul);
            productBean.setTitle(numeMarfa);
            ArrayList<String> barcodes = new ArrayList<>();
            barcodes.add(code);
            productBean.setCodes(barcodes);
            productBean.setCodSync(code);
            ArrayList<Integer> ids = new ArrayList<>();
            int resType = 2;
            RestLogic.getInstance().importProduct(productBean, resType, fallbackGrandparentCategory,
                    fallbackParentCategory, false,
                    true, false,
                    pti, ids);
            // importProduct fills ids with the new product id. The sync mapping and the beans map
            // are then updated, so later items with the same code reuse the product.
            localId = ids.get(0);
            ProductSyncService.getInstance().saveRemoteUUID(alias, ProductSyncResourceType.PRODUCT,
                    localId, code, "");
            beans.put(code, new ProductSyncBean(code, localId));
        }
        if (localId == null) {
            String msg = new StringBuilder("Product not found for external code ").append(code).
                    append(", product name ").append(item.getName()).append(" . Ignoring this product. FIX IT !!").toString();
            Logger.logWarning(this, msg);
            System.err.println(msg);
            return false;
        }
        Product product = ProductCatalog.getInstance().getProduct(localId);
        Double final_pretul = item.getPrice();
        double quantity = item.getQuantity();
        OrderLine orderItem = RestLogic.getInstance().createOrderLine(product, 0D,
                quantity, item.getInstructions(), -1, -1,
                -1, -1,
                -1, System.currentTimeMillis(),
                final_pretul, "", 0);
        // Without an original price the catalog price is used, and discount is original minus
        // final. For example, original 20 and final 17.5 give a discount of 2.5.
        if (original == null) {
            original = RestLogic.getInstance().getPrice(product.getId());
        }
        orderItem.originalPrice = original;
        orderItem.discount = original - final_pretul;
        Integer vatPercent;
        // Turns an integer percent into a fraction, for example 19 into 0.19. When the percent is
        // absent, the rate createOrderLine assigned is kept.
        if ((vatPercent = item.getVatPercent()) != null)
            orderItem.vatRate = MathUtils.round(vatPercent /
            100D, 2);
        totals.total += final_pretul * quantity;
        orderItems.add(orderItem);
        for (String invoiceId : item.getInvoicedOn()) {
            // An invoice group is created the first time its UUID is seen and then shared by every
            // item invoiced on it.
            Vector<OrderLine> invItem = invoiceItems.getOrDefault(invoiceId, new Vector<>());
            invoiceItems.put(invoiceId, invItem);
            invItem.add(orderItem);
        }
        return true;
    }
    /**
     * The first call constructs the instance, which loads the config and starts the poller thread.
     */
    public static synchronized DeverTopImportLogic getInstance() {
        if (instance == null) {
            instance = new DeverTopImportLogic();
        }
        return instance;
    }
    private static DeverTopImportLogic instance;
}
