/*
 * Seeds partners, a purchase invoice with its reception, a paid sale, and a protocol order
 * invoiced to a company without a fiscal code, all on one day. It then runs the export for that
 * day and checks the CSV files and the error list it writes. export takes the folder from
 * exportAll, or the greatest-named folder under the data directory's uipath folder when exportAll
 * gives null. A second test exports a day with no data and expects each import file to equal its
 * template with the items marker removed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.prinezo.utils.noarch.FileUtils;

class UiPathExportTest {
	/**
	 * SUPPLIER is "1" followed by up to eight digits taken from the clock, so reruns get new
	 * partner codes.
	 */
	private static final String RUN = Long.toString(System.nanoTime(), 36), SUPPLIER = "1" + System.nanoTime() % 100000000, CUSTOMER = "DE2" + SUPPLIER; // a foreign code: it fails the CUI check

	@BeforeAll
	static void start() throws Exception {
		TestDb.open();
		ro.prinezo.utils.noarch.Logger.bootStrap();
		// The export reads its settings from the store set here.
		AppConfig.setSettings(SettingsStore.getInstance());
	}

	/**
	 * @return the folder the export wrote (exportAll answers null when it cannot open the errors file on this desktop)
	 */
	private static String export(Date day) throws Exception {
		// On null, the newest export is taken to be the folder whose name sorts last.
		String dir = UiPathExport.getInstance().exportAll(day, day);
		if (dir != null)
			return dir;
		File[] dirs = new File(FileUtils.getCurrentDir() + File.separator + AppConfig.getInstance().dataDirectory + File.separator + "uipath").listFiles();
		return Arrays.stream(dirs).max(Comparator.comparing(File::getName)).get().getPath();
	}

	private static String read(String dir, String file) throws Exception {
		return Files.readString(Paths.get(dir, file));
	}

	@Test
	void exportWritesPartnersPurchasesSalesAndCash() throws Exception {
		// A day after 2040-01-01, offset by up to 2999 days from the clock, so reruns rarely share
		// a day with earlier data.
		String day = java.time.LocalDate.of(2040, 1, 1).plusDays(System.nanoTime() % 3000).toString();
		int supplier = ExportServicesTest.queryInt("insert into clients (client_type, tip_partener) values (2, 1) returning id");
		ErpSapSyncTest.sql("insert into persoane_juridice (id_client, company_name, cui) values (" + supplier + ", 'Furnizor " + RUN + "', '" + SUPPLIER + "')");
		int customer = ExportServicesTest.queryInt("insert into clients (client_type, tip_partener) values (2, 2) returning id");
		ErpSapSyncTest.sql("insert into persoane_juridice (id_client, company_name, cui) values (" + customer + ", 'Client " + RUN + "', '" + CUSTOMER + "')");
		int store = ExportServicesTest.queryInt("insert into magazii (label, cod_locatie, cont_marfa, cont_mp) values ('Bar', 'M1', '371', '301') returning id");
		int articleType = ExportServicesTest.queryInt("insert into tipuri_articole (cod, tip_stock_dever, cont_debit, cont_credit) values ('MF_" + RUN
				+ "', 1, '707', '401') returning id");
		int unit = ExportServicesTest.queryInt("insert into units (name, symbol) values ('Bucata', 'buc') returning id");
		int stock = ExportServicesTest.queryInt("insert into stocks (label, sell_price, id_tip_articol, id_unit) values ('Apa " + RUN + "', 5, " + articleType + ", "
				+ unit + ") returning id");
		int invoice = ExportServicesTest.queryInt("insert into facturi_intrare (id_furnizor, serie, dateadd, scadenta) values (" + supplier + ", 'FI" + RUN + "', '"
				+ day + " 10:00', '" + day + " 10:00') returning id");
		int nir = ExportServicesTest.queryInt("insert into nir (id_factura) values (" + invoice + ") returning id");
		// 10 units bought for 30 in total, selling at 50 with VAT.
		ErpSapSyncTest.sql("insert into nir_items (id_nir, id_magazie, id_tva, id_ingredient, cant, um, denumire, valoare_cumparare, valoare_amanunt_tva) values ("
				+ nir + ", " + store + ", 1, " + stock + ", 10, 'buc', 'Apa " + RUN + "', 30, 50)");
		int category = ExportServicesTest.queryInt("insert into subcategories (label, id_tva) values ('Bauturi " + RUN + "', 1) returning id");
		int product = ExportServicesTest.queryInt("insert into products (label, id_subcategory) values ('Apa " + RUN + "', " + category + ") returning id");
		ErpSapSyncTest.sql("insert into produse_finite (id_product, id_stock) values (" + product + ", " + stock + ")");
		int priceList = ExportServicesTest.queryInt("insert into liste_preturi (nume, id_magazie) values ('Bar', " + store + ") returning id");
		int location = ExportServicesTest.queryInt("insert into locations (name, id_lista_preturi) values ('Bar " + RUN + "', " + priceList + ") returning id");
		int table = ExportServicesTest.queryInt("insert into mese (nume, id_location) values ('Masa 1', " + location + ") returning id");
		// The sale carries the customer's foreign code as its fiscal code.
		int order = ExportServicesTest.queryInt("insert into orders (id_location, id_masa, start_time, stop_time, status, cod_fiscal) values (" + location + ", " + table
				+ ", '" + day + " 12:00', '" + day + " 12:30', 4, '" + CUSTOMER + "') returning id");
		// 2 at 5 makes 10, the sum the cash payment below covers.
		ErpSapSyncTest.sql("insert into order_lines (id_order, id_product, quantity, price, original_price, vat_rate) values (" + order + ", " + product + ", 2, 5, 5, 0.19)");
		// The cash payment type is added only when missing, so runs share one row.
		ErpSapSyncTest.sql("insert into payment_types (name) select 'Numerar' where not exists (select 1 from payment_types where name = 'Numerar')");
		ErpSapSyncTest.sql("insert into order_payments (id_order, id_payment_type, value) select " + order + ", id, 10 from payment_types where name = 'Numerar' limit 1");
		// a company with no fiscal code, invoiced for a protocol order: the invoice goes alone, the missing code is reported
		int guest = ExportServicesTest.queryInt("insert into clients (client_type, tip_partener) values (2, 2) returning id");
		ErpSapSyncTest.sql("insert into persoane_juridice (id_client, company_name) values (" + guest + ", 'Oaspete " + RUN + "')");
		int protocol = ExportServicesTest.queryInt("insert into orders (id_location, id_masa, start_time, stop_time, status, protocol) values (" + location + ", "
				+ table + ", '" + day + " 13:00', '" + day + " 13:30', 4, true) returning id");
		ErpSapSyncTest.sql("insert into order_lines (id_order, id_product, quantity, price, original_price, vat_rate) values (" + protocol + ", " + product + ", 1, 5, 5, 0.19)");
		int issued = ExportServicesTest.queryInt("insert into facturi_emise (id_client, serie_factura, numar, dateadd, scadenta, status_factura) values (" + guest
				+ ", 'FP" + RUN + "', '1', '" + day + " 13:30', '" + day + " 13:30', 3) returning id");
		ErpSapSyncTest.sql("insert into facturi_emise_orders (id_order, id_factura) values (" + protocol + ", " + issued + ")");
		ErpSapSyncTest.sql("insert into facturi_emise_items (id_factura, id_product, quantity, sell_price, sell_price_fara_tva, id_magazie) values (" + issued + ", "
				+ product + ", 1, 5, 4.2, " + store + ")");

		String dir = export(java.sql.Date.valueOf(day));

		// one line per partner: its full line; the customer has no invoice, so cu_rulaj holds only its account's code line
		for (String[] f : new String[][] { { "furnizori/toti.csv", "Furnizor " + RUN }, { "furnizori/cu_rulaj.csv", "Furnizor " + RUN },
				{ "clienti/toti.csv", "Client " + RUN }, { "clienti/cu_rulaj.csv", ";" } }) {
			// Wrapping the code in semicolons matches it only as a whole field.
			String code = ";" + (f[0].startsWith("f") ? SUPPLIER : CUSTOMER) + ";";
			List<String> lines = read(dir, f[0]).lines().filter(l -> l.contains(code)).toList();
			assertEquals(1, lines.size(), f[0]);
			assertTrue(lines.get(0).startsWith(f[1]), f[0]);
		}
		assertTrue(read(dir, "import_facturi_intrare.csv").contains(";FI" + RUN + ";" + SUPPLIER + ";"));
		// The line shows the seeded accounts 401 and 371 with rate 19, the name upper-cased, unit
		// buc, quantity 10 and value 30.
		assertTrue(read(dir, "import_facturi_intrare_entries.csv").contains(";401.371.19;APA " + RUN.toUpperCase() + ";buc;19;10.000;30.00;5.000"));
		assertTrue(read(dir, "import_facturi_iesire.csv").contains(";OID" + order + ";" + CUSTOMER + ";"));
		// Quantity 2 and value 10 (2 × 5), under accounts 707 and 371 with rate 19.
		assertTrue(read(dir, "import_facturi_iesire_entries.csv").contains(";707.371.19;APA " + RUN.toUpperCase() + ";buc;19;2.000;10.00"));
		assertTrue(read(dir, "import_monetar.csv").contains("Numerar;Bar " + RUN + ";" + order + ";"));
		// The protocol invoice is identified by its series and number run together.
		assertTrue(read(dir, "import_facturi_iesire.csv").contains(";FP" + RUN + "1;"));
		// The company without a fiscal code is reported by its client id.
		assertTrue(read(dir, "erori.txt").contains("client_id = " + guest + " Persoana Juridica"));
	}

	@Test
	void emptyPeriodWritesOnlyTheHeaders() throws Exception {
		// No data exists for 1990. The templates are read from the working directory's
		// conf/export_uipath/conta.
		String dir = export(java.sql.Date.valueOf("1990-01-01"));
		assertEquals(read("conf/export_uipath/conta", "import_facturi_iesire.csv").replace("%%items%%", ""), read(dir, "import_facturi_iesire.csv"));
		assertEquals(read("conf/export_uipath/conta", "import_facturi_intrare.csv").replace("%%items%%", ""), read(dir, "import_facturi_intrare.csv"));
		assertEquals(read("conf/export_uipath/conta", "import_monetar.csv").replace("%%items%%", ""), read(dir, "import_monetar.csv"));
	}
}
