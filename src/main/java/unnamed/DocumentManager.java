/*
 * Writes and reads issued documents (invoices, delivery notes) and their links to orders through a
 * FacturiDao bound to the calling thread's connection. Nothing here commits; the caller's
 * transaction covers every write. It also uploads invoices to e-Factura. uploadInvoices posts each
 * invoice not yet uploaded, then stores the returned reference and marks it in processing.
 * refreshEfacturaStatus later polls those references and stores the status the service reports.
 * serviceConfiguration must be set before either is called.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.facturi.FacturiDao;
import ro.ixsanix.facturi.efactura.EFacturaStatusIncarcareEnum;
import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.facturi.FacturaItemView;
import ro.ixsanix.stocks.StockLogic;

/**
 * The issued documents (invoices, delivery notes) and the orders they are issued for, in the calling thread's transaction.
 */
public class DocumentManager {
	/** status_factura of a cancelled document */
	public static final int CANCELED = 5;
	/**
	 * Created on first call to the synchronized getInstance and shared by all callers afterwards.
	 */
	private static DocumentManager instance;
	/** the VAT rate (id) of a product on a document line */
	public VatRegistry vatLookup = VatRegistry.getInstance();
	/** the e-Factura service the invoices are uploaded to (efactura module) */
	public EFacturaServiceConfiguration serviceConfiguration;

	public static synchronized DocumentManager getInstance() {
		if (instance == null)
			instance = new DocumentManager();
		return instance;
	}

	/**
	 * Returns the FacturiDao of the current thread's connection, registering it and looking it up
	 * again while the lookup returns null.
	 */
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
		// Removes only the invoice–order link rows of this order, found by order id.
		dao().deleteInvoiceOrdersByOrder(orderId);
	}

	public void linkDocument(int documentId, int orderId) throws SQLException {
		// The dao takes the order id first and the document id second, the reverse of this
		// method's parameters.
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
		// Binds the 14 parameters of the prepared invoice insert in the dao's column order; number
		// is stored as text.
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
		// A societateId of zero or less is stored as SQL NULL rather than as that number.
		if (societateId > 0)
			ps.setInt(13, societateId);
		else
			ps.setNull(13, java.sql.Types.INTEGER);
		ps.setString(14, detaliiPlata);
		ps.execute();
		// Read straight after the insert on the same connection, so the lines, order links and
		// documente row below all get this invoice's id.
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
			// Only fiscal == 2 stores 1; 3 or any other value stores 0.
			doc.setInt(2, fiscal == 2 ? 1 : 0);
			// Stores the enum's ordinal, so reordering COMANDA_TYPE constants would change how
			// existing rows read.
			doc.setInt(3, comandaType.ordinal());
			doc.execute();
		}
		return id;
	}

	/**
	 * @param filters FilterKeys.DATE_FROM, DATE_TO, CLIENT_ID, and "Factura Emisa Id", "Agent", FilterKeys.DOCUMENT_TYPE (-1 or missing: any)
	 * @param fiscal 2 fiscal documents, 3 the others, else all
	 */
	public Collection<DocumentRecord> findDocuments(Hashtable<String, Object> filters, int fiscal) {
		// DATE_FROM and DATE_TO must be present, since their getTime() is called; a missing
		// CLIENT_ID or Agent is passed on as null, and a missing type or invoice id becomes -1.
		return dao().searchInvoices((Integer) filters.get(FilterKeys.CLIENT_ID), new Timestamp(((java.util.Date) filters.get(FilterKeys.DATE_FROM)).getTime()),
				new Timestamp(((java.util.Date) filters.get(FilterKeys.DATE_TO)).getTime()), (Integer) filters.get("Agent"),
				(Integer) filters.getOrDefault(FilterKeys.DOCUMENT_TYPE, -1), "", fiscal, -1, (Integer) filters.getOrDefault("Factura Emisa Id", -1), null);
	}

	public void cancelDocument(DocumentRecord document, int fiscal) throws SQLException {
		// Sets the status to CANCELED (5); no other data is changed here.
		dao().updateStatusFactura(document.id, CANCELED);
	}

	/**
	 * @return the items of the invoice, with their VAT rate read off their prices
	 */
	public Vector<FacturaItemView> getItems(int invoiceId) {
		Vector<FacturaItemView> items = new Vector<>();
		try {
			for (Object o : dao().getItemsByInvoice(invoiceId)) {
				InvoiceItem i = (InvoiceItem) o;
				// The VAT rate is worked back from the prices, e.g. 11.9 with VAT over 10 without
				// gives 1.19 − 1 = 0.19; a zero net price gives rate 0 instead of dividing by
				// zero.
				double rate = i.sellPriceFaraTva == 0 ? 0 : MathUtils.round(i.sellPrice / i.sellPriceFaraTva - 1, 2);
				items.add(FacturaItemView.builder().idProduct(i.productId).idMagazie(i.warehouseId).produs(i.product).produsLine2Full(i.line1)
						.cantitate(i.quantity).ppuFaraTva(i.sellPriceFaraTva).cotaTva(rate).valoare(i.sellPriceFaraTva * i.quantity)
						.valoareTva(i.tva).valoareCuTva(i.sellPrice * i.quantity).build());
			}
		} catch (SQLException e) {
			// The method declares no checked exception, so a database error reaches callers
			// unchecked.
			throw new IllegalStateException(e);
		}
		return items;
	}

	/**
	 * @return the invoice data of a client: a company (persoane_juridice) with its VAT status, else a person
	 */
	public java.util.Map<AddressFieldType, String> getPartyData(int clientId) throws SQLException {
		java.util.Map<AddressFieldType, String> data = new java.util.HashMap<>();
		// One row per client: the left joins leave the company or person columns null when absent,
		// and platitor_tva is true only when the client belongs to the group named
		// pers_juridice_groups_platitor_tva.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select clients.*, pj.company_name, pj.cui, pj.j, pf.firstname, pf.lastname, pf.cnp, "
				+ "exists (select 1 from clients_groups cg inner join client_groups g on g.id = cg.id_group where cg.id_client = clients.id "
				+ "and g.name = 'pers_juridice_groups_platitor_tva') as platitor_tva from clients left join persoane_juridice pj on pj.id_client = clients.id "
				+ "left join persoane_fizice pf on pf.id_client = clients.id where clients.id = ?")) {
			ps.setInt(1, clientId);
			java.sql.ResultSet rs = ps.executeQuery();
			// An unknown client id fails rather than returning an empty map.
			if (!rs.next())
				throw new SQLException("Clientul " + clientId + " nu exista");
			// The client counts as a company exactly when it has a cui; the other fields may hold
			// null.
			data.put(AddressFieldType.IS_COMPANY, String.valueOf(rs.getString("cui") != null));
			data.put(AddressFieldType.COMPANY_NAME, rs.getString("company_name"));
			data.put(AddressFieldType.COMPANY_ID, rs.getString("cui"));
			data.put(AddressFieldType.COMPANY_VAT_ENABLED, String.valueOf(rs.getBoolean("platitor_tva")));
			data.put(AddressFieldType.COMPANY_REG_COM_ID, rs.getString("j"));
			data.put(AddressFieldType.PF_FIRSTNAME, rs.getString("firstname"));
			data.put(AddressFieldType.PF_LASTNAME, rs.getString("lastname"));
			data.put(AddressFieldType.PF_CNP, rs.getString("cnp"));
			data.put(AddressFieldType.STREET_NAME, rs.getString("address1"));
			data.put(AddressFieldType.CITY, rs.getString("city"));
			// The country is always stored as RO, whatever the client row holds.
			data.put(AddressFieldType.COUNTRY_CODE, "RO");
			data.put(AddressFieldType.EMAIL, rs.getString("email"));
			data.put(AddressFieldType.PHONE, rs.getString("telefon_mobil"));
		}
		return data;
	}

	/**
	 * Uploads to e-Factura the issued invoices not uploaded yet and keeps the reference the service gives each.
	 * @return how many were uploaded
	 */
	public int uploadInvoices() throws SQLException {
		// Dates in the JSON follow the service's configured format.
		com.google.gson.Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory())
				.setDateFormat(serviceConfiguration.getDateFormat()).create();
		java.util.Map<String, String> headers = new java.util.HashMap<>();
		if (serviceConfiguration.getRequestProperties() != null)
			headers.putAll(serviceConfiguration.getRequestProperties());
		// Set after the configured request properties, so it replaces any apiKey among them.
		headers.put("apiKey", serviceConfiguration.getApiKey());
		int uploaded = 0;
		// Searches the DateFormats start–end range for invoices whose e-Factura status is
		// NEINCARCATA.
		for (DocumentRecord doc : dao().searchInvoices(-1, DateFormats.startDate(), DateFormats.endDate(), -1, -1, "", -1, -1, -1,
				java.util.Collections.singletonList(EFacturaStatusIncarcareEnum.NEINCARCATA))) {
			// Only invoice statuses 2 to 4 are uploaded; e.g. a cancelled invoice (5) is skipped.
			if (doc.statusFactura < 2 || doc.statusFactura > 4)
				continue;
			// A failing invoice is logged and the loop goes on with the next; only invoices that
			// returned 1 are counted.
			try {
				uploaded += uploadInvoice(doc, gson, headers);
			} catch (SQLException | RuntimeException e) {
				ro.prinezo.utils.noarch.Logger.logError(this, "Factura " + doc.serieFactura + doc.numar + " nu a fost incarcata in e-Factura: " + e.getMessage());
			}
		}
		return uploaded;
	}

	private int uploadInvoice(DocumentRecord doc, com.google.gson.Gson gson, java.util.Map<String, String> headers) throws SQLException {
		// The supplier is read as the client row of the invoice's societateId, through the same
		// query as the customer.
		java.util.Map<AddressFieldType, String> supplier = getPartyData(doc.societateId);
		java.util.Map<AddressFieldType, String> customer = getPartyData(doc.idClient);
		java.util.Map<String, String> ibans = new java.util.HashMap<>();
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection()
				.prepareStatement("select bank_iban, bank from persoane_juridice where id_client = ? and bank_iban is not null")) {
			ps.setInt(1, doc.societateId);
			java.sql.ResultSet rs = ps.executeQuery();
			// Maps each IBAN of the supplier to its bank name.
			while (rs.next())
				ibans.put(rs.getString(1), rs.getString(2));
		}
		// The invoice number is series and number joined, e.g. AB + 12 gives AB12; the flag after
		// the IBANs is true when the supplier is not marked as a VAT payer.
		ro.prinezo.efactura.api.Invoice invoice = InvoiceFactory.createInvoice(getItems(doc.id), supplier, customer, doc.serieFactura + doc.numar,
				doc.dateAdd, doc.dueDate, AppUtils.orDefault(doc.detaliiPlata, ""), doc.serieFactura, ibans,
				!Boolean.parseBoolean(supplier.get(AddressFieldType.COMPANY_VAT_ENABLED)), null, null);
		String reply = HttpUtils.post(serviceConfiguration.getUploadUrl(), gson.toJson(invoice), headers);
		// A null reply counts nothing and leaves the status not uploaded, so the next call tries
		// this invoice again.
		if (reply == null)
			return 0;
		// A reply without a reference field throws here; uploadInvoices catches it as a
		// RuntimeException and logs it.
		String reference = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("reference").getAsString();
		dao().updateEfacturaReference(reference, doc.id);
		// The status update finds the invoice by the reference just stored, so it must come after
		// the reference is saved.
		dao().updateEfacturaStatus(EFacturaStatusIncarcareEnum.IN_PRELUCRARE, reference);
		return 1;
	}

	/**
	 * Asks e-Factura the status of the invoices in processing; statusUrl holds #{reference}.
	 */
	public void refreshEfacturaStatus() throws SQLException {
		// Reads the stored references whose status is in processing, also passing the codes 2, 3
		// and 4 to the dao.
		for (String reference : dao().getEfacturaReferences(java.util.Collections.singletonList(EFacturaStatusIncarcareEnum.IN_PRELUCRARE.getCode()),
				java.util.Arrays.asList(2, 3, 4))) {
			// The reference is set on the shared configuration and read back from it to fill
			// #{reference} in the status URL.
			serviceConfiguration.setEfacturaReference(reference);
			String reply = HttpUtils.fetch(net.andreinc.aleph.AlephFormatter.str(serviceConfiguration.getStatusUrl())
					.arg("reference", serviceConfiguration.getReference()).fmt());
			// With no reply the invoice stays in processing and is polled again on the next call.
			if (reply == null)
				continue;
			EFacturaStatusIncarcareEnum status = EFacturaStatusIncarcareEnum
					.byCode(com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("status").getAsInt());
			// A status code that byCode does not know leaves the stored status unchanged.
			if (status != null)
				dao().updateEfacturaStatus(status, reference);
		}
	}
}
