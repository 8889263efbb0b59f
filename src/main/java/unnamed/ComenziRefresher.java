package unnamed;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import ro.ixsanix.productie.gui.ProductieMese;
import ro.prinezo.utils.noarch.Logger;

/**
 * Reloads the tables of the production screen every productieQuickRefreshSeconds, at once when interrupted,
 * and runs the alert command while a table has lines not yet seen.
 */
public class ComenziRefresher implements Runnable {
	private final ProductieMese mese;

	public ComenziRefresher(ProductieMese mese) {
		this.mese = mese;
	}

	@Override
	public void run() {
		// Read once, so a change of setting takes effect only after a restart.
		int seconds = SettingsStore.getInstance().getInt("productieQuickRefreshSeconds", 15);
		while(true) {
			try {
				SwingUtilities.invokeAndWait(mese::refresh);
				for(Object o : mese.tm.data) {
					if(((ProductItem) o).viewed == ProductieLogic.NOU) {
						// The alert runs once per pass, however many lines are new.
						mese.logic.alert();
						break;
					}
				}
				// An interrupt here skips the rest of the wait and the loop reloads at once.
				Thread.sleep(seconds * 1000L);
			} catch (InterruptedException e) {
				// showOrders: reload now
			} catch (InvocationTargetException e) {
				Logger.logException(this, e);
			}
		}
	}
}
