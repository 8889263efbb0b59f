/*
 * Runs ErpSapRpssSync end to end against a SyncStandIn HTTP peer and TestDb. The peer is loaded
 * with a two-product batch and a promoted lot before the Module starts, and the tests then poll
 * until the background import has produced local products. They check names, prices, barcodes,
 * category, promotion lookup, a price update, a nameless product that is skipped, and the export
 * of a closed order. RUN is appended to every product code and lot, so rows from earlier runs in
 * the same database do not match. All tests share the static sync instance, so they rely on start
 * having run first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.Module;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssBatch;
import ro.ixsanix.utils.Order;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

class ErpSapSyncTest {
	/**
	 * RUN is the current time in milliseconds written in base 36, which gives each run a short
	 * suffix of its own.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	/**
	 * Parses the batches handed straight to importBatch, using OptimizedTypeAdapterFactory.
	 */
	private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();
	private static SyncStandIn standIn;
	private static ErpSapRpssSync sync;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		TestDb.open();
		Logger.bootStrap();
		standIn = new SyncStandIn();
		// The config file goes into the temporary directory that XmlLauncher.workingDir then
		// names.
		standIn.writeConfig("erp_sap_rpss_config.json", dir);
		XmlLauncher.workingDir = dir.toString();
		// The peer must already hold the products and the lot when Module.init starts the sync,
		// because the tests only wait for the import and never trigger it.
		standIn.call("PUT", "/sap/products/1650", batch(product("A", 10.5, "L001"), product("B", 7, "L001")));
		standIn.call("PUT", "/sap/lots", "[\"LOT" + RUN + "\"]");
		// The promotion is inserted only when it is missing, so reruns keep one row with that
		// name.
		sql("insert into promotions (name) select 'Lot in promotie' where not exists (select 1 from promotions where name = 'Lot in promotie')");
		new Module().init(new String[0], new Hashtable());
		sync = ErpSapRpssSync.getInstance();
	}

	@AfterAll
	static void stop() {
		standIn.close();
	}

	@AfterEach
	void release() {
		// Releases the shared TransactionManager after each test, so a connection held by one test
		// is not carried into the next.
		TransactionManager.getInstance().release();
	}

	static String product(String code, double price, String category) {
		// The code gets the RUN suffix, and the barcode is "594" followed by the code's
		// String.hashCode: "A" gives 65 and so "59465", and "B" gives "59466".
		return "{\"PRODUCT_CODE\":\"" + code + RUN + "\",\"PRODUCT_NAME\":\"Produs " + code + "\",\"MAIN_UNIT\":\"BUC\",\"CATEGORY_CODE\":\"" + category
				+ "\",\"COTA_TVA\":19.0,\"EAN13\":[{\"BAR_CODE_EAN13\":\"594" + code.hashCode() + "\"}],\"PRICES\":[{\"VALOARE_PRET\":" + price + "}]}";
	}

	static String batch(String... products) {
		// Every batch carries the same single category, L001 named Bauturi, which the products
		// refer to.
		return "{\"PRODUCTS\":[" + String.join(",", products) + "],\"PRODUCT_CATS\":[{\"CATEGORY_CODE\":\"L001\",\"CATEGORY_NAME\":\"Bauturi\"}]}";
	}

	static void sql(String sql) throws Exception {
		TransactionManager tm = TransactionManager.create();
		try {
			tm.getConnection().prepareStatement(sql).execute();
			tm.commit();
		} finally {
			tm.release();
		}
	}

	static Integer productId(String code) {
		// Looks up the local id mapped to the suffixed code for source "sap"; null means the
		// product is not imported yet. The release afterwards keeps repeated polling from holding
		// a transaction open.
		Integer id = ProductSyncService.getInstance().fetchResources("sap", ProductSyncResourceType.PRODUCT, List.of(code + RUN), null).get(code + RUN)
				.getLocalResource();
		TransactionManager.getInstance().release();
		return id;
	}

	static int imported(String code) throws InterruptedException {
		// Polls at most 300 times, 100 ms apart (about thirty seconds), and then reads the id once
		// more for the result.
		for (int i = 0; i < 300 && productId(code) == null; i++)
			Thread.sleep(100);
		return productId(code);
	}

	@Test
	void importsTheSapProductsWithPriceAndBarcodeAndReadsThePromotedLots() throws Exception {
		int a = imported("A");
		int b = imported("B");
		assertEquals("Produs A", ProductCatalog.getInstance().getProduct(a).getName());
		assertEquals(10.5, RestLogic.getInstance().getPrice(a));
		assertEquals(7.0, RestLogic.getInstance().getPrice(b));
		assertEquals(List.of("594" + "B".hashCode()), ProductCatalog.getInstance().getBarcodes(b));
		// The expected category name joins the category name Bauturi with its COTA_TVA of 19.0,
		// written without decimals, as "Bauturi TVA 19".
		assertEquals("Bauturi TVA 19", ProductCatalog.getInstance().getCategory(ProductCatalog.getInstance().getProduct(a).getIdCategorie()).name);

		// Waits up to about ten seconds for the sync to fill lotsInPromotion from the peer's lot
		// list.
		for (int i = 0; i < 100 && sync.lotsInPromotion.isEmpty(); i++)
			Thread.sleep(100);
		int promotion = PromotionRegistry.getInstance().findByName("Lot in promotie").id;
		// The key is the lot followed by "=" and a date; a listed lot resolves to the promotion's
		// id, and any other lot gives -1.
		assertEquals(promotion, sync.findPromotionId("LOT" + RUN + "=2030-01-01", null));
		assertEquals(-1, sync.findPromotionId("ALT" + RUN + "=2030-01-01", null));
	}

	@Test
	void updatesAChangedPrice() throws Exception {
		int a = imported("A");
		// Imports A again on the test thread with the price 12.25; the change must reach both the
		// RestLogic price and the stock item's sell price.
		ErpSapRpssSync.importBatch(sync, GSON.fromJson(batch(product("A", 12.25, "L001")), ErpSapByRpssBatch.class), "sap", "#{name} TVA #{vat}");
		assertEquals(12.25, RestLogic.getInstance().getPrice(a));
		int stock = ro.ixsanix.stocks.StockLogic.getInstance().getStockItemId(a);
		assertEquals(12.25, ro.ixsanix.stocks.StockLogic.getInstance().getStockItem(stock).sellPrice);
	}

	@Test
	void aProductSentWithoutNameIsNotAddedUnderAMadeUpOne() throws Exception {
		// Drops the PRODUCT_NAME field from the JSON so that the product arrives with no name.
		String nameless = product("N", 3, "L001").replace("\"PRODUCT_NAME\":\"Produs N\",", "");
		ErpSapRpssSync.importBatch(sync, GSON.fromJson(batch(nameless), ErpSapByRpssBatch.class), "sap", "#{name} TVA #{vat}");
		org.junit.jupiter.api.Assertions.assertNull(productId("N"));
	}

	@Test
	void exportsAClosedOrderAndMarksIt() throws Exception {
		int a = imported("A");
		// Marks every earlier order as exported so that the export run carries only the order made
		// here.
		sql("update orders set exported_at = now() where exported_at is null");
		sql("insert into payment_types (name, ecr_code) select 'Numerar', '1' where not exists (select 1 from payment_types where name = 'Numerar')");
		RestLogic logic = RestLogic.getInstance();
		Order order = logic.createOrder(-1, -1, false);
		// Two units at 10.5 make 21, which is the amount of the cash payment below.
		OrderLine line = logic.createOrderLine(ProductCatalog.getInstance().getProduct(a), 0, 2, "", -1, -1, -1, -1, -1, 0, 10.5, "", 0);
		line.orderId = order.getId();
		line.vatRate = 0.19;
		logic.addOrderLine(line, -1, -1);
		logic.addPayment(order, new PaymentEntry(PaymentTypeService.getInstance().findByName("Numerar").id, 21, "1", "Numerar", "", 0, 21));
		logic.finishOrder(order, new Timestamp(System.currentTimeMillis()), null);
		// Commits so that the export, which reads the orders, sees the finished order.
		TransactionManager.getInstance().commit();

		// Exports to the URL configured for each alias; the peer records what it received under
		// /sap/sales.
		new SalesExportThread(sync).exportSales(sync.config.getExportSalesUrlsPerAlias());

		String sales = standIn.call("GET", "/sap/sales", null);
		assertTrue(sales.contains("\"deverOrderId\":" + order.getId() + ","), sales);
		assertTrue(sales.contains("\"sapMaterialCode\":\"A" + RUN + "\""), sales);
		ResultSet rs = TransactionManager.getInstance().getConnection().prepareStatement("select exported_at from orders where id = " + order.getId()).executeQuery();
		rs.next();
		assertNotNull(rs.getTimestamp(1));
	}
}
