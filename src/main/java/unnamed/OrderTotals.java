/*
 * A single mutable total as a double.
 */
package unnamed;

public class OrderTotals {
	public double total;
}
