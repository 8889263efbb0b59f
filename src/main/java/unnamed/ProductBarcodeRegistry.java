package unnamed;

import java.util.List;

import ro.ixsanix.restaurant.modules.productbarcodeclient.ProductBarcodeClientLogic;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;

/** The products that the barcode server knows by their barcode. */
public class ProductBarcodeRegistry {
	/**
	 * @return the server's products with this barcode (empty when none), or null when it did not answer
	 */
	public List<ProductBarcodeBean> lookupBarcode(String barcode) {
		return ProductBarcodeClientLogic.getInstance().lookupBarcode(barcode);
	}
}
