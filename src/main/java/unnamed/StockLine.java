package unnamed;

/**
 * The quantity of a stock item in a store.
 */
public class StockLine {
	public int stockId;
	/**
	 * A double, so fractional quantities such as kilograms fit.
	 */
	public double quantity;
}
