/*
 * Checks that PrinterManager finds the printer assigned to a document kind for a network station.
 * The test seeds a station, a printer row, a key and its mapping inside one transaction, and
 * registers a print service under the printer's label. It then asks for the printer of that key
 * and rolls everything back at the end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.ResultSet;

import javax.print.PrintServiceLookup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.print.AbstractPrinter;
import ro.ixsanix.print.PRINTER_CONNECTION;
import ro.ixsanix.print.db.PrintersImpl;
import ro.ixsanix.print.printers.epson.TMU220;
import ro.prinezo.utils.noarch.Logger;
import stubs.print.FilePrintService;

class PrinterManagerTest {
	@BeforeAll
	static void db() throws Exception {
		Logger.bootStrap();
		TestDb.open();
	}

	/**
	 * Saves the printer config for the test station and returns its id as the highest id in
	 * printers, which holds only while nothing else inserts printers at the same time.
	 */
	private static int save(DbConnection db, String label, Class<?> type) throws Exception {
		PrinterConfig pc = new PrinterConfig();
		pc.name = label;
		pc.className = type.getName();
		new PrintersImpl(db).savePrinter(pc, "statie-test-9", PRINTER_CONNECTION.LOCAL_PRINT_SYSTEM);
		ResultSet rs = db.prepareStatement("select max(id) from printers").executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	@Test
	void printersChosenByKind() throws Exception {
		TransactionManager tm = TransactionManager.create();
		try {
			DbConnection db = tm.getConnection();
			db.prepareStatement("insert into network (name) values ('statie-test-9')").executeUpdate();
			int kitchen = save(db, "BUCATARIE-T9", TMU220.class);
			db.prepareStatement("insert into keys (label) values ('marcajPrinter')").executeUpdate();
			// currval reads the id that the previous insert drew in this session, so these inserts
			// must run in this order on the same connection.
			db.prepareStatement("insert into printer_items (id_key) values (currval('keys_id_seq'))").executeUpdate();
			db.prepareStatement("insert into mapping_printers_items values (currval('printer_items_id_seq'), " + kitchen + ")").executeUpdate();
			// The print service carries the same label, so the printer built from the row can be
			// joined to it by name.
			PrintServiceLookup.registerService(new FilePrintService("BUCATARIE-T9", File.createTempFile("bucatarie", ".bin")));

			PrinterManager printers = new PrinterManager(db, "statie-test-9");
			AbstractPrinter marcaj = printers.getItemPrinter("marcajPrinter");
			assertTrue(marcaj instanceof TMU220, "the printer of a document kind");
			assertEquals("BUCATARIE-T9", marcaj.getName(), "joined to the print service of its label");
		} finally {
			// Rollback undoes every seeded row.
			tm.rollback();
			tm.release();
		}
	}
}
