/*
 * Runs three background jobs once each against a SyncStandIn started from the services-server
 * source. StockMomentanExportTask posts stock rows in chunks, ProductImportTask reads shop
 * products and creates or updates them, and DocumentManagerTask uploads an invoice and records its
 * status. Each test seeds TestDb with rows tagged by RUN and builds the job's configuration,
 * mostly from JSON through GSON, pointing at base. It then runs the task on the test thread and
 * reads back what the peer received or what the job wrote to the database. queryInt and priceOf
 * each open their own TransactionManager and release it in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductsImportConfiguration;
import ro.ixsanix.restaurant.modules.stockmomentanexport.StockMomentanExportConfiguration;
import ro.ixsanix.stocks.StockLogic;

/**
 * The jobs that talk to the stand-in of stubs/services-server: stock export, shop import, e-Factura.
 */
class ExportServicesTest {
	/**
	 * RUN is System.nanoTime in base 36, used to tag this run's labels, codes and names.
	 */
	private static final String RUN = Long.toString(System.nanoTime(), 36);
	private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();
	private static SyncStandIn standIn;
	private static String base;

	@BeforeAll
	static void start() throws Exception {
		TestDb.open();
		ro.prinezo.utils.noarch.Logger.bootStrap();
		standIn = new SyncStandIn("stubs/services-server/ServicesServer.java");
		// base is the HTTP root of the peer, built from the port SyncStandIn reports.
		base = "http://127.0.0.1:" + standIn.port;
	}

	@AfterAll
	static void stop() {
		standIn.close();
	}

	static int queryInt(String sql) throws Exception {
		TransactionManager tm = TransactionManager.create();
		try {
			ResultSet rs = tm.getConnection().prepareStatement(sql).executeQuery();
			// Returns the first column of the first row, or -1 when there is no row; the commit
			// keeps rows added by "insert ... returning id" statements.
			int value = rs.next() ? rs.getInt(1) : -1;
			tm.commit();
			return value;
		} finally {
			tm.release();
		}
	}

	@Test
	void stockExportPostsEveryRowInChunks() throws Exception {
		// The three stock rows get the quantities 0.12345, 1.12345 and 2.12345.
		int store = queryInt("insert into magazii (label) values ('Depozit " + RUN + "') returning id");
		for (int i = 0; i < 3; i++) {
			int stock = queryInt("insert into stocks (label) values ('Stoc " + RUN + i + "') returning id");
			ErpSapSyncTest.sql("insert into stocuri_magazii (id_magazie, id_stock, cantitate) values (" + store + ", " + stock + ", " + (i + 0.12345) + ")");
		}
		// A chunk size of 2 splits the rows into posts of at most two, for example five rows into
		// chunks of 2, 2 and 1.
		StockMomentanExportConfiguration cfg = GSON.fromJson("{\"stockMomentanUploadURL\":\"" + base + "/stock\",\"stockMomentanChunkSize\":2,"
				+ "\"stockMomentanDateFormat\":\"yyyy-MM-dd\"}", StockMomentanExportConfiguration.class);
		StockMomentanExporter.init();
		new StockMomentanExportTask(cfg).run();

		int rows = 0, mine = 0;
		for (JsonElement chunk : JsonParser.parseString(standIn.call("GET", "/stock", null)).getAsJsonArray()) {
			assertTrue(chunk.getAsJsonObject().getAsJsonArray("stocks").size() <= 2);
			for (JsonElement row : chunk.getAsJsonObject().getAsJsonArray("stocks")) {
				rows++;
				if (row.getAsJsonObject().get("name").getAsString().startsWith("Stoc " + RUN))
					mine++;
			}
		}
		// Every stocuri_magazii row must be posted, including rows left by other tests, not only
		// the three added here.
		assertEquals(queryInt("select count(*) from stocuri_magazii"), rows);
		assertEquals(3, mine);
		// Stoc RUN0 was stored as 0.12345 and must arrive as exactly 0.123, three decimals.
		assertEquals(0.123, queryQuantity(), 0);
	}

	private static double queryQuantity() throws Exception {
		// Scans every posted chunk for the row named "Stoc <RUN>0" and returns -1 when none
		// matches.
		for (JsonElement chunk : JsonParser.parseString(standIn.call("GET", "/stock", null)).getAsJsonArray())
			for (JsonElement row : chunk.getAsJsonObject().getAsJsonArray("stocks"))
				if (row.getAsJsonObject().get("name").getAsString().equals("Stoc " + RUN + "0"))
					return row.getAsJsonObject().get("quantity").getAsDouble();
		return -1;
	}

	private static double priceOf(String barcode) throws Exception {
		TransactionManager tm = TransactionManager.create();
		try {
			// count(*) over () repeats the total number of matches on each row, so the check below
			// proves the barcode leads to exactly one stock; a barcode with no product returns -1.
			ResultSet rs = tm.getConnection().prepareStatement("select s.sell_price, count(*) over () from products_barcodes b inner join produse_finite f on f.id_product = b.id_product "
					+ "inner join stocks s on s.id = f.id_stock where b.barcode = '" + barcode + "'").executeQuery();
			if (!rs.next())
				return -1;
			assertEquals(1, rs.getInt(2));
			return rs.getDouble(1);
		} finally {
			tm.release();
		}
	}

	@Test
	void shopImportCreatesProductThenUpdatesPriceAndSkipsBadProduct() throws Exception {
		OnlineShopProductsImportConfiguration cfg = new OnlineShopProductsImportConfiguration();
		cfg.importUrl = base + "/shop/products";
		cfg.productImportLastImportedReferenceKEY = "shopImport" + RUN;
		// The template takes the price through %s and the updateReference through %d.
		String good = "{\"codes\":[\"S1" + RUN + "\"],\"title\":\"Ceai " + RUN + "\",\"parentCategory\":\"Ceaiuri " + RUN + "\",\"grandparentCategory\":\"Bauturi "
				+ RUN + "\",\"pretVzCuTva\":%s,\"updateReference\":%d}";
		// the second product has no title: it is skipped, the others are imported
		standIn.call("PUT", "/shop/products", "[" + String.format(good, "12.345", 1) + ",{\"codes\":[\"S2" + RUN + "\"],\"pretVzCuTva\":5,\"updateReference\":2},"
				+ "{\"codes\":[\"S3" + RUN + "\"],\"title\":\"Suc " + RUN + "\",\"pretVzCuTva\":7,\"updateReference\":3}]");
		new ProductImportTask(cfg).run();
		// The price 12.345 is stored as 12.35.
		assertEquals(12.35, priceOf("S1" + RUN), 0.001);
		assertEquals(-1, priceOf("S2" + RUN), 0);
		assertEquals(7, priceOf("S3" + RUN), 0.001);
		// S3 with reference 3 was imported, yet the stored reference stops at 1, the last
		// reference before the skipped S2.
		assertEquals("1", SettingsStore.getInstance().getString(cfg.productImportLastImportedReferenceKEY, null)); // the next run fetches S2 again

		// A new run with reference 4 and price 15 must update the existing S1; priceOf's count
		// check also proves that no second product was created for the same barcode.
		standIn.call("PUT", "/shop/products", "[" + String.format(good, "15", 4) + "]");
		new ProductImportTask(cfg).run();
		assertEquals(15, priceOf("S1" + RUN), 0.001);
	}

	@Test
	void shopImportCreatesAProductThatHasNoBarcodes() throws Exception {
		OnlineShopProductsImportConfiguration cfg = new OnlineShopProductsImportConfiguration();
		cfg.importUrl = base + "/shop/products";
		cfg.productImportLastImportedReferenceKEY = "shopImportNoCodes" + RUN;
		standIn.call("PUT", "/shop/products", "[{\"title\":\"Fara cod " + RUN + "\",\"parentCategory\":\"Ceaiuri " + RUN + "\",\"grandparentCategory\":\"Bauturi "
				+ RUN + "\",\"pretVzCuTva\":4,\"updateReference\":1}]");
		new ProductImportTask(cfg).run();
		// A shop product without any codes is still created, exactly once.
		assertEquals(1, queryInt("select count(*) from products where label = 'Fara cod " + RUN + "'"));
	}

	@Test
	void efacturaUploadsInvoiceAndRecordsStatus() throws Exception {
		// Supplier and customer are both client_type 2 with a persoane_juridice row; only the
		// supplier has a bank and an IBAN.
		int supplier = queryInt("insert into clients (client_type, city, address1) values (2, 'Cluj', 'Str. Mare 1') returning id");
		ErpSapSyncTest.sql("insert into persoane_juridice (id_client, company_name, cui, bank, bank_iban) values (" + supplier + ", 'Furnizor " + RUN
				+ "', '18547290', 'BT', 'RO49AAAA1B31007593840000')");
		int customer = queryInt("insert into clients (client_type, city, address1) values (2, 'Iasi', 'Str. Mica 2') returning id");
		ErpSapSyncTest.sql("insert into persoane_juridice (id_client, company_name, cui) values (" + customer + ", 'Client " + RUN + "', '14399840')");
		Vector<InvoiceItem> lines = new Vector<>();
		lines.add(new InvoiceItem(2, -1, 1, 59.5, 50, 19, "Serviciu " + RUN, ""));
		Timestamp now = new Timestamp(System.currentTimeMillis());
		TransactionManager tm = TransactionManager.getInstance();
		// nanoTime modulo 1,000,000 gives a number below one million, so the document number
		// changes from run to run.
		int invoice = DocumentManager.getInstance().createDocument(customer, 100, 19, 119, "EF", (int) (System.nanoTime() % 1000000), now, lines, -1, now, 3,
				new Vector<>(), "", "", false, 2, supplier, StockLogic.COMANDA_TYPE.EFECTUAT, "");
		// Commit and release before the task runs, so the task sees the stored invoice.
		tm.commit();
		tm.release();
		// The task fills #{reference} in statusUrl with the reference returned by the upload.
		DocumentManager.getInstance().serviceConfiguration = GSON.fromJson("{\"uploadUrl\":\"" + base + "/efactura/upload\",\"statusUrl\":\"" + base
				+ "/efactura/status?reference=#{reference}\",\"dateFormat\":\"yyyy-MM-dd\"}", EFacturaServiceConfiguration.class);

		new DocumentManagerTask(DocumentManager.getInstance()).run();

		TransactionManager check = TransactionManager.create();
		try {
			ResultSet rs = check.getConnection().prepareStatement("select efactura_reference, efactura_status from facturi_emise where id = " + invoice).executeQuery();
			rs.next();
			assertNotNull(rs.getString(1));
			// After the upload and the status call, the invoice holds a reference and the status
			// value 2.
			assertEquals(2, rs.getInt(2));
		} finally {
			check.release();
		}
	}
}
