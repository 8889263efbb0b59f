package unnamed;

/**
 * A line of a nota (bill) as the printers get it; a separator line prints empty.
 */
public class NotaLine {
	public boolean separator;
	public String name;
	public String quantity;
	/** null when the price per unit is not printed */
	public String unitPrice;
	public String total;
	/** the section (department) of the product */
	public String section;
	public String preparationMode;
	/** the line is a tip */
	public boolean tip;
}
