package ro.ixsanix.restaurant.gui.retail;

import ro.ixsanix.restaurant.gui.restaurant.RestaurantMain;
import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.TransactionManager;

/**
 * Retail: the restaurant's login and reports; after a login, the operator's open sale (no table) in an OrderDialog,
 * then the login again.
 */
public class RetailMain extends RestaurantMain {
	@Override
	protected void showOrders() {
		int sale;
		try {
			sale = RestLogic.getInstance().getOpenSale(user.id);
		} finally {
			TransactionManager.getInstance().release();
		}
		openOrder(sale, -1, null);
		showLogin();
	}
}
