package unnamed;

/**
 * Sections by id, for the catalog export.
 */
public class SectionsLoader implements CacheLoader {
	/**
	 * The key must be an Integer section id; any other type throws.
	 */
	public Object load(Object key) {
		return ProductCatalog.getInstance().getCategoryRef((Integer) key);
	}
}
