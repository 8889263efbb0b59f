package unnamed;

import ro.ixsanix.stocks.StockLogic;

/**
 * The stock movements of the sales (simplestocks): a line sold goes out of the stock, a line given back comes in again.
 */
public class StockFactory {
	public static StockFactory create() {
		return new StockFactory();
	}

	/**
	 * @param sign 1 sold, -1 given back
	 */
	public void discharge(OrderLine line, int sign) {
		StockLogic.getInstance().discharge(line.productId, sign * line.quantity);
	}
}
