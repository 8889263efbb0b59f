package unnamed;

/**
 * What a tyre hotel sheet records of the product left in storage.
 */
public class ProductDetails {
	public double price;
	public double quantity;
	public double weight;
	public String description;
}
