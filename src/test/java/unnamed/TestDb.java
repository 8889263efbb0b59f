package unnamed;

/**
 * Points the program at the test database: dever on 127.0.0.1:5432, as build.sh makes it.
 */
public class TestDb {
	private static boolean open;

	public static synchronized void open() throws Exception {
		// Opens only once per JVM; later calls do nothing.
		if(!open) {
			DbConfig.createFromParams(5432, "127.0.0.1", "dever", true);
			TransactionManager.open();
			open = true;
		}
	}
}
