package unnamed;

/**
 * A product in the prices screen.
 */
public class PriceRow {
	public int productId;
	/** the stock item holding the price, or 0 when the product has its own price (prices table) */
	public int stockId;
	public String barcode;
	public String name;
	public String internalCode;
	/**
	 * The selling price. A price of 10 with a cost of 6 gives a markup of 4.
	 */
	public double price;
	/** price minus cost */
	public double markup;
	/** the cost: the last purchase price, or the cost of the recipe */
	public double lastPurchasePrice;
	/** chosen for label printing */
	public boolean printFlag;
}
