package unnamed;

/** A product as the cash register holds it (a PLU). */
public class Product {
	public int id;
	public String barcode;
	/** upper case, 18 characters */
	public String name;
	/** -1: not counted */
	public String quantity;
	public String maxPrice;
	public String department;
	public String group;
	public String vatCode;
	public double price;

	public Product(String barcode, String name, String quantity, String maxPrice, String department, String group, String vatCode, double price) {
		this.barcode = barcode;
		this.name = name;
		this.quantity = quantity;
		this.maxPrice = maxPrice;
		this.department = department;
		this.group = group;
		this.vatCode = vatCode;
		this.price = price;
	}
}
