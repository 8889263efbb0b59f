package unnamed;

import java.sql.Timestamp;

/**
 * A period of one of a client's subscriptions (acces_perioade), as the period list shows it.
 */
public class AccessPeriod implements Comparable<AccessPeriod> {
	public int id;
	public int subscriptionId;
	public int contractTypeId;
	public Timestamp startTime;
	public Timestamp endTime;
	/** days that replace the contract type's validity */
	public int extraUnits;
	/** the end follows from the amount paid */
	public boolean computePrice;
	public double amount;
	public Timestamp calculatedEnd;

	@Override
	public int compareTo(AccessPeriod o) {
		// Ordered by id only, so a sorted list follows id order, not start time.
		return Integer.compare(id, o.id);
	}
}
