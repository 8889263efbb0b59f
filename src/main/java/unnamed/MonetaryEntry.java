package unnamed;

import java.util.Date;

/**
 * A payment cashed on an order: its type, location, order, date and amount.
 */
public class MonetaryEntry {
	public String paymentType;
	public String location;
	public String docNumber;
	public Date date;
	public double amount;
}
