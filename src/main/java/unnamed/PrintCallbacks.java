package unnamed;

import java.util.Map;

import ro.ixsanix.utils.Client;

/**
 * What an order print asks of its caller: to print an order line, and the texts of the order id and number.
 */
public interface PrintCallbacks {
	void printOrder(OrderLine line, String title, Client client, String details, int number, CardUser user, int option, Map<Integer, Integer> quantities);

	String formatOrderId(DocumentInfo document);

	String formatNumber(DocumentInfo document);
}
