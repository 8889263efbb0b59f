/*
 * Imports DeverTop shop orders into the test database the way the poller does. Orders are posted
 * to a SyncStandIn endpoint, fetched back as an OrderList and passed one at a time to
 * DeverTopImportLogic.importOrder. Each call gets the Livrari location plus the fallback
 * categories and user from the module config. start commits a Card payment type and a product
 * whose remote code is SKU plus RUN, then initialises the Module so logic.config is loaded. The
 * tests cover imported lines, payment, client and invoice, replacement on re-import, one product
 * for a repeated unknown code, and rejection of orders with a failing item or payment.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.livrariordersimport.Module;
import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.restaurant.modules.livrariordersimport.OrderList;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

class DeverTopOrdersImportTest {
	/**
	 * A base-36 timestamp keeps codes, labels and order ids unique per run.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	private static SyncStandIn standIn;
	private static DeverTopImportLogic logic;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		TestDb.open();
		Logger.bootStrap();
		CountryService.load();
		standIn = new SyncStandIn();
		standIn.writeConfig("devertop_orders_import.json", dir);
		XmlLauncher.configDir = dir.toString();
		// Adds Card only when no row with that name exists, so repeated runs keep a single row.
		ErpSapSyncTest.sql("insert into payment_types (name, ecr_code) select 'Card', '2' where not exists (select 1 from payment_types where name = 'Card')");
		CategoryEntity category = ProductCatalog.getInstance().findCategory("Livrari", null);
		int product = StockLogic.getInstance().createProduct(category, 10, "Pizza " + RUN, new Vector<>(), "BUC").getId();
		// Links the product to remote code SKU plus RUN, the product_code used by the posted
		// orders.
		ProductSyncService.getInstance().saveRemoteUUID("shop", ProductSyncResourceType.PRODUCT, product, "SKU" + RUN, "");
		TransactionManager.getInstance().commit();
		TransactionManager.getInstance().release();
		new Module().init(new String[0], new Hashtable());
		logic = DeverTopImportLogic.getInstance();
	}

	@AfterAll
	static void stop() {
		standIn.close();
	}

	@AfterEach
	void release() {
		TransactionManager.getInstance().release();
	}

	/** queues the order on the stand-in, then reads and imports the queue as the poller does */
	static void queueAndImport() throws Exception {
		// Two items: the known SKU, two at 9.5 each and invoiced on invoice F, and an unknown NEW
		// code at 5. One card payment of 24 covers 2 × 9.5 + 5. The invoice carries the customer's
		// fiscal id, name and city.
		standIn.call("POST", "/devertop/shop/orders", "{\"orderUUID\":\"U" + RUN + "\",\"retrieved_at\":\"2026_01_05_12_30_00_000\",\"cod_fiscal\":\"RO14399840\","
				+ "\"items\":[{\"product_code\":\"SKU" + RUN + "\",\"name\":\"Pizza\",\"quantity\":2,\"price\":9.5,\"original_price\":10,\"vatPercent\":19,"
				+ "\"invoicedOn\":[\"F" + RUN + "\"]},{\"product_code\":\"NEW" + RUN + "\",\"name\":\"Suc " + RUN + "\",\"quantity\":1,\"price\":5,\"vatPercent\":9}],"
				+ "\"payments\":[{\"paymentType\":\"Card\",\"value\":24}],\"associatedInvoices\":[{\"invoiceUUID\":\"F" + RUN + "\",\"serie\":\"L" + RUN
				+ "\",\"numar\":7,\"customerInvoiceDetails\":{\"fiscalId\":\"C" + RUN + "\",\"customerName\":\"Firma " + RUN + "\",\"city\":\"Cluj\"}}]}");
		// The config's date format serves both Gson for the fetched list and SimpleDateFormat for
		// retrieved_at in importOrder.
		String format = logic.config.getGsonDateFormat();
		// Reads the shop's pending-orders URL from the config and fetches the queue from the
		// endpoint.
		OrderList list = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat(format).create().fromJson(HttpUtils.fetch(logic.config.getGetOrdersToImportUrls().get("shop")), OrderList.class);
		for (Order o : list.getOrders())
			importOrder(o, logic.config.getAddProductOnTheFlyIfCodeNotFound().get("shop"));
	}

	/** imports the order as the poller does, adding unknown products as pti (none when null) */
	static boolean importOrder(Order o, ProductTypeIndication pti) throws Exception {
		// Parses retrieved_at with the config's date format and passes the Livrari location and
		// the fallbacks under the alias shop. Returns the import's success flag.
		return logic.importOrder("shop", o, new SimpleDateFormat(logic.config.getGsonDateFormat()).parse(o.getRetrieved_at()),
				RestLogic.getInstance().findLocationByName("Livrari"), logic.config.getFallbackGrandparentCategory(), logic.config.getFallbackParentCategory(),
				logic.config.getFallbackUserEmailPerAlias().get("shop"), pti);
	}

	/** an order of the item twice, paid by card, or by the payment type when given */
	static Order order(String uuid, String item, String payment) {
		// The item appears twice in items, and the single payment is always 10.
		return new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create().fromJson("{\"orderUUID\":\"" + uuid
				+ "\",\"retrieved_at\":\"2026_01_05_12_30_00_000\",\"items\":[" + item + "," + item + "],\"payments\":[{\"paymentType\":\""
				+ (payment == null ? "Card" : payment) + "\",\"value\":10}]}", Order.class);
	}

	/**
	 * Returns the first column of the query's first row, either a count or, as in one assertion
	 * below, an id.
	 */
	static int count(String sql) throws Exception {
		ResultSet rs = TransactionManager.getInstance().getConnection().prepareStatement(sql).executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	@Test
	void importsTheQueuedOrderWithItsLinesPaymentAndClient() throws Exception {
		queueAndImport();

		// Imported orders are found by the external id deverTOP-shop- followed by the orderUUID.
		int order = RestLogic.getInstance().findOrderByExternalId("deverTOP-shop-U" + RUN);
		Vector<OrderLine> lines = RestLogic.getInstance().getOrderLines(order, false, -1, new CartLineFilter(), -1);
		assertEquals(2, lines.size());
		// The first line keeps quantity 2, price 9.5 and original price 10, and vatPercent 19 is
		// stored as the rate 0.19.
		assertEquals(List.of(2.0, 9.5, 10.0, 0.19), List.of(lines.get(0).quantity, lines.get(0).price, lines.get(0).originalPrice, lines.get(0).vatRate));
		// The unknown NEW code became a new product named after the item.
		assertEquals("Suc " + RUN, ProductCatalog.getInstance().getProduct(lines.get(1).productId).getName());
		List<PaymentEntry> payments = RestLogic.getInstance().getOrderPayments(order, -1);
		assertEquals(1, payments.size());
		assertEquals(24.0, payments.get(0).value);
		assertEquals("Firma " + RUN, ClientManager.getInstance().findByFiscalId("C" + RUN).get(0).getCompanyName());
		// The client found by fiscal id points at the persoane_juridice row whose cui is that
		// fiscal id.
		assertEquals(count("select id from persoane_juridice where cui = 'C" + RUN + "'"), ClientManager.getInstance().findByFiscalId("C" + RUN).get(0).getIdPersJuridica());
		assertEquals(1, count("select count(*) from facturi_emise inner join facturi_emise_orders on facturi_emise.id = id_factura where serie_factura = 'L"
				+ RUN + "' and id_order = " + order));
		// After the import the endpoint's order queue is empty.
		assertTrue(standIn.call("GET", "/devertop/shop/orders", null).startsWith("{\"count\":0,"));
	}

	@Test
	void aSecondImportOfTheOrderReplacesTheFirst() throws Exception {
		queueAndImport();
		queueAndImport();

		// After two imports there is still one order, one invoice link and one client with this
		// fiscal id.
		assertEquals(1, count("select count(*) from orders where external_id = 'deverTOP-shop-U" + RUN + "'"));
		int order = RestLogic.getInstance().findOrderByExternalId("deverTOP-shop-U" + RUN);
		assertEquals(1, count("select count(*) from facturi_emise inner join facturi_emise_orders on facturi_emise.id = id_factura where serie_factura = 'L"
				+ RUN + "' and id_order = " + order));
		assertEquals(1, count("select count(*) from clients inner join persoane_juridice on clients.id = id_client where cui = 'C" + RUN + "'"));
	}

	@Test
	void twoItemsOfAnUnknownCodeAddOneProduct() throws Exception {
		// Both lines carry the same unknown TWIN code. The first adds the product and the second
		// must reuse it, so only one product exists.
		assertTrue(importOrder(order("T" + RUN, "{\"product_code\":\"TWIN" + RUN + "\",\"name\":\"Apa " + RUN + "\",\"quantity\":1,\"price\":5}", null),
				logic.config.getAddProductOnTheFlyIfCodeNotFound().get("shop")));
		assertEquals(1, count("select count(*) from products where label = 'Apa " + RUN + "'"));
	}

	@Test
	void anOrderWithAnItemOrPaymentThatFailsIsNotImported() throws Exception {
		String item = "{\"product_code\":\"SKU" + RUN + "\",\"name\":\"Pizza\",\"quantity\":1,\"price\":5}";
		String unknown = "{\"product_code\":\"NONE" + RUN + "\",\"name\":\"Nimic\",\"quantity\":1,\"price\":5}";
		// With no ProductTypeIndication an unknown code fails its item, and a payment type with no
		// matching row fails the payment. In both cases importOrder returns false.
		assertFalse(importOrder(order("I" + RUN, unknown, null), null));
		assertFalse(importOrder(order("P" + RUN, item, "Bitcoin"), null));
		// Neither failed order leaves a row in orders.
		assertEquals(0, count("select count(*) from orders where external_id in ('deverTOP-shop-I" + RUN + "', 'deverTOP-shop-P" + RUN + "')"));
	}
}
