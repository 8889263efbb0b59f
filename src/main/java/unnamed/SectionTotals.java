package unnamed;

/**
 * The totals of a section (department) on a nota.
 */
public class SectionTotals {
	public String name;
	/** the number of products */
	public double productsTotal;
	/**
	 * The section's amount, apart from the product count above.
	 */
	public double total;
}
