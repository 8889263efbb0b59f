/*
 * Singleton that reads purchase invoices, their goods received notes and note lines through JDBC.
 * Every statement runs on the connection TransactionManager gives the calling thread. The usual
 * chain goes from findDocuments to getInvoice for each id, then getNirByInvoice, then
 * getNirEntries. Each method closes its statement and result set itself.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.contabilitate.Factura;
import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;

/**
 * The purchase invoices (facturi_intrare), their goods received notes (nir) and lines (nir_items), in the calling thread's transaction.
 */
public class InvoiceService {
	private static InvoiceService instance;

	public static synchronized InvoiceService getInstance() {
		if (instance == null)
			instance = new InvoiceService();
		return instance;
	}

	/**
	 * Binds the parameters in the order given, at positions 1, 2 and so on, through setObject. The
	 * caller must close the statement, which every method here does with try-with-resources.
	 */
	private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			ps.setObject(i + 1, params[i]);
		return ps;
	}

	/**
	 * Maps tip_factura to an InvoiceType by ordinal. For example, 1 gives BorderouAchizitii and 2
	 * gives BonFiscal, while 0, negative values and anything from 3 up all fall back to Factura.
	 */
	public static InvoiceType mapInvoiceType(int type) {
		return type > 0 && type < InvoiceType.values().length ? InvoiceType.values()[type] : InvoiceType.Factura;
	}

	/**
	 * @param filters FilterKeys.DATE_FROM, DATE_TO
	 * @return the purchase invoices dated in the period
	 */
	public Vector<InvoiceDocument> findDocuments(Hashtable filters, int fiscal) throws SQLException {
		Vector<InvoiceDocument> found = new Vector<>();
		// Both bounds are inclusive. The filters must hold java.util.Date values under DATE_FROM
		// and DATE_TO; if either is missing, getTime throws NullPointerException. Results come
		// back ordered by date, then by id.
		try (PreparedStatement ps = prepare("select id from facturi_intrare where dateadd >= ? and dateadd <= ? order by dateadd, id",
				new Timestamp(((Date) filters.get(FilterKeys.DATE_FROM)).getTime()), new Timestamp(((Date) filters.get(FilterKeys.DATE_TO)).getTime()));
				ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				// Only idFactura is filled in from the row.
				InvoiceDocument d = new InvoiceDocument();
				d.idFactura = rs.getInt(1);
				found.add(d);
			}
		}
		return found;
	}

	public Factura getInvoice(int id) throws SQLException {
		try (PreparedStatement ps = prepare("select * from facturi_intrare where id = ?", id); ResultSet rs = ps.executeQuery()) {
			// Returns null when no invoice has this id.
			return rs.next() ? new Factura(id, rs.getInt("id_furnizor"), rs.getInt("tip_factura"), rs.getString("serie"), rs.getTimestamp("dateadd"),
					rs.getTimestamp("scadenta")) : null;
		}
	}

	public Nir getNirByInvoice(int invoiceId) throws SQLException {
		// When an invoice has several notes, only the one with the lowest id is returned; when it
		// has none, the result is null.
		try (PreparedStatement ps = prepare("select id from nir where id_factura = ? order by id", invoiceId); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? new Nir(rs.getInt(1)) : null;
		}
	}

	public Vector<NirEntryFull> getNirEntries(int nirId) throws SQLException {
		Vector<NirEntryFull> entries = new Vector<>();
		// Lines come back in id order, and an empty Vector means the note has no lines.
		try (PreparedStatement ps = prepare("select * from nir_items where id_nir = ? order by id", nirId); ResultSet rs = ps.executeQuery()) {
			while (rs.next())
				entries.add(new NirEntryFull(rs.getInt("id_magazie"), rs.getInt("id_tva"), rs.getInt("id_ingredient"), rs.getBoolean("retur"),
						rs.getDouble("valoare_cumparare"), rs.getDouble("valoare_amanunt_tva"), rs.getString("denumire"), rs.getString("um"), rs.getDouble("cant")));
		}
		return entries;
	}
}
