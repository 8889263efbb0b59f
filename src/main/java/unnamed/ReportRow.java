/*
 * Mutable row holding a name, code, details and an integer hour count.
 */
package unnamed;

public final class ReportRow {
	
	public String name;
	public String code;
	public String details;
	public int hours;

	public ReportRow() {}

}
