package unnamed;

import java.util.ArrayList;
import java.util.Vector;

import ro.ixsanix.utils.Client;

/**
 * The addresses of a client, as an address list shows them.
 */
public class AddressDao {
	public static Vector<SelectableAddressEntry> fetchByClient(Client client) {
		return SelectableAddressEntry.fromEntries(new ArrayList<>(ClientManager.getInstance().getAddresses(client).values()));
	}
}
