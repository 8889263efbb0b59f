package unnamed;

import java.sql.Timestamp;
import java.util.Vector;

import ro.ixsanix.facturi.FacturaEmisaTipDocumentEnum;

/**
 * A sales document as the accounting export writes it: an invoice, a receipt with a fiscal code, or the receipts
 * without one merged by day and location.
 */
public class OutgoingInvoice {
	public Timestamp issueDate;
	public Timestamp dueDate;
	public int clientId;
	public String clientCui;
	public String table;
	public String location;
	public String docNumber;
	public String groupKey;
	public Integer id;
	public FacturaEmisaTipDocumentEnum docType;
	public int receiptCount;
	public Vector<InvoiceLine> lines = new Vector<>();

	public void addLine(InvoiceLine line) {
		lines.add(line);
	}
}
