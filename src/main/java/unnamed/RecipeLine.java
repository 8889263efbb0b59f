package unnamed;

/**
 * A line of a recipe: a stock item (raw material) or, when rawMaterialId is not positive, another product.
 */
public class RecipeLine {
	public int rawMaterialId;
	public int productId;
	public String name;
	public String unit;
	public double quantity;
}
