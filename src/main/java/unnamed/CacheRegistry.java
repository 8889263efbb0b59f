package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects by name and key, read once by the loader registered under the name.
 */
public class CacheRegistry {
	private static final CacheRegistry instance = new CacheRegistry();
	private final Map<String, CacheLoader> loaders = new ConcurrentHashMap<>();
	private final Map<String, Map<Object, Object>> values = new ConcurrentHashMap<>();

	public static CacheRegistry getInstance() {
		return instance;
	}

	public CacheRegistry register(String name, CacheLoader loader) {
		loaders.put(name, loader);
		values.put(name, new ConcurrentHashMap<>());
		return this;
	}

	/**
	 * @return the object of the key, read by the kind's own loader
	 */
	public <T> T get(CacheKey kind, Object key) {
		if (!loaders.containsKey(kind.name()))
			register(kind.name(), kind);
		return get(kind.name(), key);
	}

	/**
	 * @return the object of the key, or null when the loader finds none
	 */
	@SuppressWarnings("unchecked")
	public <T> T get(String name, Object key) {
		Map<Object, Object> cache = values.get(name);
		Object value = cache.get(key);
		if (value == null) {
			value = loaders.get(name).load(key);
			if (value != null)
				cache.put(key, value);
		}
		return (T) value;
	}
}
