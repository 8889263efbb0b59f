package unnamed;

/**
 * A store (magazie).
 */
public class StockEntry {
	/**
	 * The store's key; name is the label shown for it.
	 */
	public int id;
	public String name;
	/** its code in the accounts, and the accounts of its goods and of its raw materials */
	public String locationCode;
	public String goodsAccount;
	public String rawAccount;
}
