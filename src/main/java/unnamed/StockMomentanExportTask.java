/*
 * Each timer run calls the shared StockMomentanExporter with the configuration. A RuntimeException
 * is only logged, so java.util.Timer keeps running later tasks, and the thread's database session
 * is released in every case.
 */
package unnamed;

import java.util.TimerTask;

import ro.ixsanix.restaurant.modules.stockmomentanexport.StockMomentanExportConfiguration;
import ro.prinezo.utils.noarch.Logger;

/**
 * Sends the current stock at each run of the timer.
 */
public class StockMomentanExportTask extends TimerTask {
	private final StockMomentanExportConfiguration cfg;

	public StockMomentanExportTask(StockMomentanExportConfiguration cfg) {
		this.cfg = cfg;
	}

	@Override
	public void run() {
		try {
			StockMomentanExporter.getInstance().export(cfg);
		} catch (RuntimeException e) {
			Logger.logException(this, e);
		} finally {
			TransactionManager.getInstance().release();
		}
	}
}
