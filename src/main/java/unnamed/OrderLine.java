package unnamed;

/**
 * A line of an order: a product sold at a price, with VAT rate as a fraction.
 */
public class OrderLine {
	public int id;
	public int orderId;
	/** the order, as a report groups the lines by it */
	public String orderNumber;
	public int productId;
	public String codePrefix = "";
	public String productCode;
	public String description;
	public String unit;
	public double quantity;
	/** unit price, after the discount */
	public double price;
	public double originalPrice;
	public double discount;
	public double vatRate;
	public int promotionId = -1;
	/** LOT=EXPIRY */
	public String lot;
	public String instructions;
	public long time;

	/**
	 * @return the value with VAT
	 */
	public double total() {
		return MathUtils.round(price * quantity, 2);
	}
}
