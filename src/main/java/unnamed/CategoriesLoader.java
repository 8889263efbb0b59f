package unnamed;

/**
 * Categories by id, for the catalog export.
 */
public class CategoriesLoader implements CacheLoader {
	public Object load(Object key) {
		// The key must be an Integer category id; any other type throws ClassCastException.
		return ProductCatalog.getInstance().getCategory((Integer) key);
	}
}
