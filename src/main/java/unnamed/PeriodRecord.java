package unnamed;

import java.sql.Timestamp;

/**
 * A paid period of a subscription, with the entries made in it.
 */
public class PeriodRecord {
	public int id;
	public int usageCount;
	public Timestamp startTime;
	public Timestamp endTime;
}
