package unnamed;

import ro.ixsanix.nomenclatura.Product;

/**
 * Queues a product the catalog reports deleted (event 10) for the DeverTop export thread.
 */
public class ProductChangeListener implements ObjectListener {
	public void onCardRead(Object product) {
		ExportThread.deletedProducts.add(((Product) product).getId());
	}
}
