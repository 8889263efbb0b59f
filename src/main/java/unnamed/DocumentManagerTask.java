package unnamed;

import java.sql.SQLException;
import java.util.TimerTask;

import ro.prinezo.utils.noarch.Logger;

/**
 * At each run, uploads the new issued invoices to e-Factura and reads the status of those in processing.
 */
public class DocumentManagerTask extends TimerTask {
	private final DocumentManager manager;

	public DocumentManagerTask(DocumentManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		TransactionManager tm = TransactionManager.getInstance();
		try {
			manager.uploadInvoices();
			tm.commit();
			manager.refreshEfacturaStatus();
			tm.commit();
		} catch (SQLException | RuntimeException e) {
			Logger.logException(this, e);
		} finally {
			tm.release();
		}
	}
}
