package unnamed;

import java.util.Vector;

/**
 * simplestocks: the lines of a deleted order (RestLogic.ORDER_DELETED) come back in the stock.
 */
public class StockListener implements ObjectListener {
	@Override
	public void onCardRead(Object lines) {
		for (Object line : (Vector) lines)
			RestaurantConfig.getInstance().stockFactory.discharge((OrderLine) line, -1);
	}
}
