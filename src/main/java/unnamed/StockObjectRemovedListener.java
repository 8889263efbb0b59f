package unnamed;

/**
 * simplestocks: a line removed from an order (RestLogic.LINE_REMOVED) comes back in the stock.
 */
public class StockObjectRemovedListener implements ObjectListener {
	@Override
	public void onCardRead(Object line) {
		RestaurantConfig.getInstance().stockFactory.discharge((OrderLine) line, -1);
	}
}
