package unnamed;

/**
 * simplestocks: a line added to an order (RestLogic.LINE_ADDED) goes out of the stock.
 */
public class StockObjectAddedListener implements ObjectListener {
	@Override
	public void onCardRead(Object line) {
		RestaurantConfig.getInstance().stockFactory.discharge((OrderLine) line, 1);
	}
}
