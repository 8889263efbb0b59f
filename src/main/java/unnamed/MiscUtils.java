package unnamed;

public class MiscUtils {
	/**
	 * Marks what is dropped on purpose.
	 */
	public static void ignore() {
	}
}
