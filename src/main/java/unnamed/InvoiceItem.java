/*
 * Plain holder for one item line of an issued invoice: quantity, warehouse, product, prices and
 * VAT, plus product and line text.
 */
package unnamed;

/**
 * An item of an issued invoice (facturi_emise_items).
 */
public class InvoiceItem {
	public int id;
	public double quantity;
	public int warehouseId;
	public int productId;
	public double sellPrice;
	public double sellPriceFaraTva;
	public double tva;
	public String product;
	public String line1;

	/**
	 * Sets every field except id, which stays 0 until the caller assigns it.
	 */
	public InvoiceItem(double quantity, int warehouseId, int productId, double sellPrice, double sellPriceFaraTva, double tva,
			String product, String line1) {
		this.quantity = quantity;
		this.warehouseId = warehouseId;
		this.productId = productId;
		this.sellPrice = sellPrice;
		this.sellPriceFaraTva = sellPriceFaraTva;
		this.tva = tva;
		this.product = product;
		this.line1 = line1;
	}
}
