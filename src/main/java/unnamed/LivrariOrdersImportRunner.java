package unnamed;

/**
 * Starts the import of the DeverTop orders (its poller thread).
 */
public class LivrariOrdersImportRunner {
	public static void run() {
		DeverTopImportLogic.getInstance();
	}
}
