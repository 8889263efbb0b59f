package unnamed;

/**
 * The keys of the printer maps: a kitchen category at a location, and a location alone.
 */
public class CellKeys {
	/** ids are below 100000 */
	public static Integer cellKey(int category, int location) {
		return Integer.valueOf(category * 100000 + location);
	}

	public static Integer indexKey(int location) {
		return Integer.valueOf(location);
	}
}
