/*
 * Writes an invoice with two items through FacturiDao, then reads it back as sales totals, an item
 * list and a search hit. All of it runs on a session from TransactionManager.create(), which the
 * finally block rolls back and releases, so no row outlives the test.
 */
package ro.ixsanix.facturi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.facturi.efactura.EFacturaStatusIncarcareEnum;
import unnamed.DbConnection;
import unnamed.DocumentRecord;
import unnamed.SalesTotals;
import unnamed.TestDb;
import unnamed.TransactionManager;

class FacturiDaoTest {
	private static final int CLIENT = 990009;

	@BeforeAll
	static void db() throws Exception {
		TestDb.open();
	}

	/**
	 * Returns the first column of the first row. The SQL must yield a row, because the result of
	 * next() is not checked.
	 */
	private static int id(DbConnection db, String sql) throws Exception {
		ResultSet rs = db.prepareStatement(sql).executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	@Test
	void invoiceWithTwoItemsReadBack() throws Exception {
		TransactionManager tm = TransactionManager.create();
		try {
			DbConnection db = tm.getConnection();
			FacturiDao dao = new FacturiDao(db);
			// The product row exists only so the items have a product id to refer to.
			int product = id(db, "insert into products (label, id_subcategory) values ('Cafea', 990009) returning id");
			Timestamp now = new Timestamp(System.currentTimeMillis());
			PreparedStatement insert = dao.insertInvoiceStatement;
			insert.setInt(1, CLIENT);
			insert.setDouble(2, 25.00);
			insert.setString(3, "DV");
			insert.setString(4, "15");
			insert.setTimestamp(5, now);
			insert.setDouble(6, 4.75);
			insert.setDouble(7, 29.75);
			insert.setInt(8, 1);
			insert.setTimestamp(9, now);
			insert.setInt(10, 2);
			insert.setString(11, "");
			insert.setString(12, "");
			insert.setNull(13, Types.INTEGER);
			insert.setString(14, "OP");
			insert.execute();
			// currval gives the id that the invoice insert just took in this same session.
			int invoice = id(db, "select currval('facturi_emise_id_seq')");
			dao.insertItem(invoice, product, 2, 11.90, 10.00, 3.80, 1, "Cafea", "");
			dao.insertItem(invoice, product, 1, 5.95, 5.00, 0.95, 1, "Cafea mica", "");

			// A window of one minute on either side of now takes in the invoice's timestamps.
			Timestamp from = new Timestamp(now.getTime() - 60000), to = new Timestamp(now.getTime() + 60000);
			SalesTotals sales = dao.getSalesTotals(from, to, 990009).get(CLIENT);
			// The totals come back as inserted: 25.00 without VAT plus 4.75 VAT make 29.75.
			assertEquals(29.75, sales.totalWithTva, 0.001);
			assertEquals(25.00, sales.totalWithoutTva, 0.001);
			assertEquals(4.75, sales.tva, 0.001);
			assertEquals(2, dao.getItemsByInvoice(invoice).size());

			Vector<DocumentRecord> found = dao.searchInvoices(CLIENT, from, to, -1, -1, "", 1, -1, invoice, null);
			assertEquals(1, found.size());
			assertEquals(29.75, found.get(0).totalGeneral, 0.001);
			// The number, inserted as the text "15", is read back as the int 15.
			assertEquals(15, found.get(0).numar);
			assertEquals(EFacturaStatusIncarcareEnum.NEINCARCATA, found.get(0).efacturaStatus);
		} finally {
			tm.rollback();
			tm.release();
		}
	}
}
