package unnamed;

/**
 * VAT rates by id, for the catalog export.
 */
public class TvaLoader implements CacheLoader {
	public Object load(Object key) {
		return VatRegistry.getInstance().getVat((Integer) key);
	}
}
