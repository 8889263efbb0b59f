package unnamed;

import java.util.Date;

/**
 * A time schedule of the turnstiles (acces_plan_orar).
 */
public class PlanSchedule {
	public String name;
	public String value;
	public Date updatedAt;
	public String description;
	public int contractCompartimentId;
}
