package unnamed;

/**
 * Reads the object of a key for a CacheRegistry.
 */
public interface CacheLoader {
	Object load(Object key);
}
