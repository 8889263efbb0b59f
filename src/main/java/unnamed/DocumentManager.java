package unnamed;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.facturi.FacturiDao;
import ro.ixsanix.stocks.StockLogic;

/**
 * The issued documents (invoices, delivery notes) and the orders they are issued for, in the calling thread's transaction.
 */
public class DocumentManager {
	/** status_factura of a cancelled document */
	public static final int CANCELED = 5;
	private static DocumentManager instance;
	/** the VAT rate (id) of a product on a document line */
	public VatRegistry vatLookup = VatRegistry.getInstance();

	public static synchronized DocumentManager getInstance() {
		if (instance == null)
			instance = new DocumentManager();
		return instance;
	}

	private static FacturiDao dao() {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		FacturiDao dao;
		while ((dao = (FacturiDao) tm.getDao(FacturiDao.class, conn)) == null)
			tm.registerDao(FacturiDao.class.getName(), conn);
		return dao;
	}

	/**
	 * Takes the documents of the order off it.
	 */
	public void deleteDocument(int orderId) throws SQLException {
		dao().deleteInvoiceOrdersByOrder(orderId);
	}

	public void linkDocument(int documentId, int orderId) throws SQLException {
		dao().insertInvoiceOrder(orderId, documentId);
	}

	/**
	 * @return a line of a document, with its VAT value; the product's code goes on its second line
	 */
	public InvoiceItem createDocumentLine(String code, double quantity, int productId, String stockOption, double price, double priceNoVat,
			double vatValue, String unit, int vatId, String description, double vatRate) {
		return new InvoiceItem(quantity, -1, productId, price, priceNoVat, vatValue, description, code);
	}

	/**
	 * Issues a document (type 3 invoice, 6 delivery note: its status) with its lines, for the orders.
	 * @param fiscal 2 fiscal, 3 not
	 * @return its id
	 */
	public int createDocument(int clientId, double value, double vat, double total, String serie, int number, Timestamp date, Vector lines, int agentId,
			Timestamp dueDate, int type, Vector<Integer> orders, String numarTipizat, String numarAuto, boolean aviz, int fiscal, int societateId,
			StockLogic.COMANDA_TYPE comandaType, String detaliiPlata) throws SQLException {
		FacturiDao dao = dao();
		PreparedStatement ps = dao.insertInvoiceStatement;
		ps.setInt(1, clientId);
		ps.setDouble(2, value);
		ps.setString(3, serie);
		ps.setString(4, String.valueOf(number));
		ps.setTimestamp(5, date);
		ps.setDouble(6, vat);
		ps.setDouble(7, total);
		ps.setInt(8, agentId);
		ps.setTimestamp(9, dueDate);
		ps.setInt(10, type);
		ps.setString(11, numarTipizat);
		ps.setString(12, numarAuto);
		if (societateId > 0)
			ps.setInt(13, societateId);
		else
			ps.setNull(13, java.sql.Types.INTEGER);
		ps.setString(14, detaliiPlata);
		ps.execute();
		int id = TransactionManager.getInstance().getConnection().getLastInsertId();
		for (Object o : lines) {
			InvoiceItem item = (InvoiceItem) o;
			dao.insertItem(id, item.productId, item.quantity, item.sellPrice, item.sellPriceFaraTva, item.tva, item.warehouseId, item.product, item.line1);
		}
		for (Integer order : orders)
			dao.insertInvoiceOrder(order, id);
		try (PreparedStatement doc = TransactionManager.getInstance().getConnection()
				.prepareStatement("insert into documente (id_factura_emisa, fiscal, comanda_type) values (?, ?, ?)")) {
			doc.setInt(1, id);
			doc.setInt(2, fiscal == 2 ? 1 : 0);
			doc.setInt(3, comandaType.ordinal());
			doc.execute();
		}
		return id;
	}

	/**
	 * @param filters FilterKeys.DATE_FROM, DATE_TO, CLIENT_ID, and "Factura Emisa Id", "Agent" (-1: any)
	 * @param fiscal 2 fiscal documents, 3 the others, else all
	 */
	public Collection<DocumentRecord> findDocuments(Hashtable<String, Object> filters, int fiscal) {
		return dao().searchInvoices((Integer) filters.get(FilterKeys.CLIENT_ID), (Timestamp) filters.get(FilterKeys.DATE_FROM),
				(Timestamp) filters.get(FilterKeys.DATE_TO), (Integer) filters.get("Agent"), -1, "", fiscal, -1, (Integer) filters.get("Factura Emisa Id"), null);
	}

	public void cancelDocument(DocumentRecord document, int fiscal) throws SQLException {
		dao().updateStatusFactura(document.id, CANCELED);
	}
}
