package unnamed;

/**
 * A category of products (subcategories table), in its section.
 */
public class CategoryEntity extends CategoryRef {
	public int sectionId;
	public int vatId;
	/** the fiscal code of its VAT rate */
	public String vatCode;
	public int currencyId;
	public String departmentCode;
	public int sortOrder;
	public boolean bulkWeight;
}
