package unnamed;

import ro.ixsanix.restaurant.logic.RestLogic;

/**
 * The price a subscription product is sold at, against which a part payment is counted in days.
 */
public class ExchangeRates {
	public double getRate(int productId) {
		return RestLogic.getInstance().getPrice(productId);
	}
}
