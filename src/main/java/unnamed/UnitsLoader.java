package unnamed;

/**
 * Units by id, for the catalog export.
 */
public class UnitsLoader implements CacheLoader {
	public Object load(Object key) {
		return UnitsManager.getInstance().getUnit((Integer) key);
	}
}
