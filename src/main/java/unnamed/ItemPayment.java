package unnamed;

/**
 * What is paid of an invoice item.
 */
public class ItemPayment {
	public String product;
	public int itemId;
	public double value;
	public double paid;

	public ItemPayment(String product, int itemId, double value, double paid) {
		this.product = product;
		this.itemId = itemId;
		this.value = value;
		this.paid = paid;
	}
}
