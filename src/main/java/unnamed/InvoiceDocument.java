package unnamed;

/**
 * A purchase invoice found for an export, and the document id it is exported under.
 */
public class InvoiceDocument {
	public int idFactura;
	public int idDocument;
}
