package unnamed;

import java.sql.Timestamp;

/**
 * An invoice that is not paid in full.
 */
public class InvoiceSummary {
	public int id;
	public String numar;
	public Timestamp dateAdd;
	public Timestamp dueDate;
	public double totalGeneral;
	public double paid;
	/** what is left to pay */
	public double rest;

	public void refresh() {
		rest = MathUtils.round(totalGeneral - paid, 2);
	}
}
