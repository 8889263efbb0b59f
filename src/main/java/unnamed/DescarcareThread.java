/*
 * Runs as a daemon thread that, each minute, reads the order lines closed in the window since its
 * last successful pass and discharges each product's quantity from stock. The whole pass is
 * committed together. The window moves forward only after a commit.
 */
package unnamed;

import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.StockLogic;
import ro.prinezo.utils.noarch.Logger;

/**
 * Every minute takes out of the stock what the orders closed since the last pass sold (those closed after its start).
 */
public class DescarcareThread extends Thread {
	private final RestLogic restLogic;

	public DescarcareThread(RestLogic restLogic) {
		super("DescarcareThread");
		setDaemon(true);
		this.restLogic = restLogic;
	}

	@Override
	public void run() {
		// The first window starts when the thread runs, so orders closed before that are never
		// discharged here.
		Date from = new Date();
		while (true) {
			try {
				sleep(60000);
			} catch (InterruptedException e) {
				// An interrupt during the wait ends the thread.
				return;
			}
			Date to = new Date();
			Hashtable period = new Hashtable();
			period.put(FilterKeys.DATE_FROM, from);
			period.put(FilterKeys.DATE_TO, to);
			TransactionManager db = TransactionManager.getInstance();
			try {
				for (OrderLine line : restLogic.getOrderLines(period, -1))
					StockLogic.getInstance().discharge(line.productId, line.quantity);
				db.commit();
				// The next window starts 1 ms after this end, so the two windows do not overlap; a
				// failed pass leaves from unchanged, so its window is read again next time.
				from = new Date(to.getTime() + 1);
			} catch (SQLException | IllegalStateException e) {
				Logger.logException(this, e);
			} finally {
				db.release();
			}
		}
	}
}
