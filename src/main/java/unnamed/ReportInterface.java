package unnamed;

/**
 * A screen that can go back to its first state.
 */
public interface ReportInterface {
	/**
	 * Drops the choices made on the screen and shows it as first opened.
	 */
	void reset();
}
