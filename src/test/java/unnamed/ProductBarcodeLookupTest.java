/*
 * Checks that the barcode client module finds a product through the barcode server module. The
 * test creates a product with a run-unique barcode and price 4.5 under the AUTOADDED category and
 * commits it. It then starts the server on a free port and the client pointed at it, looks the
 * barcode up and expects that one product back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.modules.productbarcodeclient.ProductBarcodeClientLogic;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.ixsanix.stocks.StockLogic;

/** The barcode server and client modules, over TCP on 127.0.0.1. */
class ProductBarcodeLookupTest {
	@Test
	void clientGetsTheServersProductForABarcode() throws Exception {
		TestDb.open();
		String run = Long.toString(System.currentTimeMillis(), 36);
		// The subcategory goes under the existing AUTOADDED category and carries the run suffix,
		// as does the barcode, so the lookup matches only this row.
		PdaSyncServerTest.sql("insert into subcategories (label, id_category) select 'Barcode " + run + "', id from categories where label = 'AUTOADDED'");
		StockLogic.getInstance().createProduct(ProductCatalog.getInstance().findCategory("Barcode " + run, null), 4.5, "Apa " + run, new Vector<>(List.of("B" + run)), "BUC");
		// Committed and released before the modules start, so the server can read the product from
		// the database.
		TransactionManager.getInstance().commit();
		TransactionManager.getInstance().release();
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// The server is started before the client so that the client's port has a listener.
		new ro.ixsanix.restaurant.modules.productbarcodeserver.Module().init(new String[] { "-gsonserverbarcodeport", "" + port }, new Hashtable());
		new ro.ixsanix.restaurant.modules.productbarcodeclient.Module().init(
				new String[] { "-gsonclientbarcodeip", "127.0.0.1", "-gsonclientbarcodeport", "" + port }, new Hashtable());

		List<ProductBarcodeBean> found = ProductBarcodeClientLogic.getInstance().lookupBarcode("B" + run);
		assertEquals(1, found.size());
		assertEquals("Apa " + run, found.get(0).getNumeProdus());
		assertEquals(4.5, found.get(0).getPret());
	}
}
