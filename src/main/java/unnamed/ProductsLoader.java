package unnamed;

/**
 * Products by id, for the catalog export.
 */
public class ProductsLoader implements CacheLoader {
	/**
	 * The key must be an Integer product id; any other type throws.
	 */
	public Object load(Object key) {
		return ProductCatalog.getInstance().getProduct((Integer) key);
	}
}
