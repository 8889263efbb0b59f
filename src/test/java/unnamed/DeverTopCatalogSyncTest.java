/*
 * Runs the DeverTop catalog sync Module against a SyncStandIn HTTP endpoint and the test database.
 * start writes the module config into a temp directory set as XmlLauncher.configDir. It then
 * commits fixtures: a section, category, unit, raw material, a barcoded product, a recipe using
 * 0.2 of the raw material, and a gramaj attribute of 350. Only after that does it initialise the
 * Module. The tests export through CatalogExporter, then read what the endpoint received and the
 * UUIDs stored by ProductSyncService. Each test's connection is released afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.devertopcatalogsync.Module;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

class DeverTopCatalogSyncTest {
	/**
	 * A base-36 timestamp makes labels unique per run, so repeated runs on the same database do
	 * not collide.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	private static SyncStandIn standIn;
	private static int section, category, rawMaterial, product;

	@BeforeAll
	static void start(@TempDir Path dir) throws Exception {
		TestDb.open();
		Logger.bootStrap();
		standIn = new SyncStandIn();
		standIn.writeConfig("devertop_catalog_sync.json", dir);
		XmlLauncher.configDir = dir.toString();
		section = insert("insert into categories (label) values ('Bucatarie " + RUN + "') returning id");
		category = insert("insert into subcategories (label, id_category, id_tva) values ('Ciorbe', " + section + ", 1) returning id");
		int kg = insert("insert into units (name, symbol, code) values ('Kilogram', 'Kg', 'KG') returning id");
		rawMaterial = insert("insert into stocks (label, id_unit) values ('Carne', " + kg + ") returning id");
		product = StockLogic.getInstance().createProduct(ProductCatalog.getInstance().getCategory(category), 15, "Ciorba " + RUN,
				new Vector<>(List.of("5941234567890")), "BUC").getId();
		int recipe = insert("insert into retete (id_product) values (" + product + ") returning id");
		insert("insert into retete_linii (id_reteta, id_stock, cantitate) values (" + recipe + ", " + rawMaterial + ", 0.2) returning id");
		insert("insert into product_attributes (id_product, name, value) values (" + product + ", 'gramaj', '350') returning id_product");
		// Committed and released so the fixtures outlast the per-test release and are visible from
		// later connections.
		TransactionManager.getInstance().commit();
		TransactionManager.getInstance().release();
		new Module().init(new String[0], new Hashtable());
	}

	@AfterAll
	static void stop() {
		standIn.close();
	}

	@AfterEach
	void release() {
		TransactionManager.getInstance().release();
	}

	/**
	 * Runs an insert ending in returning on the current connection and gives back the first column
	 * of its row. It does not commit.
	 */
	static int insert(String sql) throws Exception {
		ResultSet rs = TransactionManager.getInstance().getConnection().prepareStatement(sql).executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	@Test
	void exportsTheCatalogAndSavesTheUuids() throws Exception {
		Set<Integer> exported = new HashSet<>();
		// exported collects the ids of the products the call sent.
		CatalogExporter.getInstance().exportProducts(List.of(product), null, exported);

		assertTrue(exported.contains(product));
		ProductSyncService sync = ProductSyncService.getInstance();
		// The export stores remote UUIDs under the alias shop for the product, and also for its
		// category, section and raw material.
		String productUuid = sync.getRemoteUUID("shop", ProductSyncResourceType.PRODUCT, product);
		assertNotNull(productUuid);
		assertNotNull(sync.getRemoteUUID("shop", ProductSyncResourceType.CATEGORY, category));
		assertNotNull(sync.getRemoteUUID("shop", ProductSyncResourceType.CATALOG, section));
		String rawMaterialUuid = sync.getRemoteUUID("shop", ProductSyncResourceType.RAW_MATERIAL, rawMaterial);
		assertNotNull(rawMaterialUuid);
		String catalog = standIn.call("GET", "/devertop/shop/catalog", null);
		// The catalog on the endpoint carries the product name, the raw material's UUID from the
		// recipe, and the unit symbol Kg.
		assertTrue(catalog.contains("Ciorba " + RUN) && catalog.contains(rawMaterialUuid) && catalog.contains("\"standardizedMeasurementUnit\":\"Kg\""), catalog);
		// netWeight is the gramaj attribute 350 turned into a number.
		assertTrue(catalog.contains("\"netWeight\":350.0"), catalog);
	}

	@Test
	void pushesTheChangedStockQuantities() throws Exception {
		// Exported first so the product has a UUID for the stock entry to refer to.
		CatalogExporter.getInstance().exportProducts(List.of(product), null, new HashSet<>());
		String productUuid = ProductSyncService.getInstance().getRemoteUUID("shop", ProductSyncResourceType.PRODUCT, product);
		int store = insert("insert into magazii (label) values ('Magazin " + RUN + "') returning id");
		// Seven units in a new store, committed and released before the periodic export reads
		// them.
		insert("insert into stocuri_magazii (id_magazie, id_stock, cantitate) values (" + store + ", " + StockLogic.getInstance().getStockItemId(product)
				+ ", 7) returning id_stock");
		TransactionManager.getInstance().commit();
		TransactionManager.getInstance().release();

		CatalogExporter.getInstance().exportPeriodicStockQuantities(new Vector());

		String stocks = standIn.call("GET", "/devertop/shop/stocks", null);
		// The endpoint receives the product UUID with a per-store total of 7.0 for the new store.
		assertTrue(stocks.contains(productUuid) && stocks.contains("\"store\":\"Magazin " + RUN + "\",\"total\":7.0"), stocks);
	}

	@Test
	void queuesTheDeletedProductForExport() throws Exception {
		PriceRow row = new PriceRow();
		// A product with no barcodes, committed before it is deleted.
		row.productId = StockLogic.getInstance().createProduct(ProductCatalog.getInstance().getCategory(category), 15, "Sters " + RUN, new Vector<>(), "BUC").getId();
		TransactionManager.getInstance().commit();

		// Deleting through RestLogic queues the product id in ExportThread.deletedProducts.
		assertTrue(RestLogic.deleteProduct(row, null));
		assertTrue(ExportThread.deletedProducts.contains(row.productId));
	}
}
