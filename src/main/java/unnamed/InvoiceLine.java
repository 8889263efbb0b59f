package unnamed;

/**
 * A line of a sales document as the accounting export books it.
 */
public class InvoiceLine {
	public Double quantity;
	public Double valueWithVat;
	/** as a fraction: 0.19 */
	public Double vatRate;
	/** the store, or -1 */
	public int stockId;
	public int productId;
	/** the code of the product's category */
	public String categoryId;

	public boolean isReturn() {
		return quantity < 0;
	}
}
