package unnamed;

/**
 * Finds a measurement unit by id.
 */
public interface UnitProvider {
	/**
	 * The id is an Integer rather than an int, so callers can pass null.
	 */
	UnitEntity findUnit(Integer id);
}
