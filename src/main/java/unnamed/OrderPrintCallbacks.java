/*
 * PrintCallbacks bound to one Orders instance: printOrder does nothing, formatOrderId ignores its
 * document and uses the stored order's id, and formatNumber prefixes the document number.
 */
package unnamed;

import java.util.Map;

import ro.ixsanix.utils.Client;
import ro.prinezo.android.foodtablet.dao.Orders;

public final class OrderPrintCallbacks implements PrintCallbacks {
	private Orders order;

	public OrderPrintCallbacks(Orders order) {
		this.order = order;
	}

	@Override
	public final void printOrder(OrderLine line, String title, Client client, String details, int number, CardUser user, int option, Map<Integer, Integer> quantities) {
	}

	@Override
	public final String formatOrderId(DocumentInfo document) {
		// Concatenating with an empty string turns the id into text.
		return "" + this.order.getId();
	}

	@Override
	public final String formatNumber(DocumentInfo document) {
		// For example, document number 12 gives "Nr 12".
		return "Nr " + document.number;
	}
}
