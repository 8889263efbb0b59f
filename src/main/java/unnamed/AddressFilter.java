package unnamed;

/**
 * Picks addresses of an address list.
 */
public interface AddressFilter {
	/**
	 * Returns true for the entries to keep.
	 */
	boolean matches(SelectableAddressEntry entry);
}
