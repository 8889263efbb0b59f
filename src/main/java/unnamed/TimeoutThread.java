package unnamed;

import javax.swing.SwingUtilities;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * Takes the production screen back to the tables after ProductieLogic.timeout seconds without action on a table.
 */
public class TimeoutThread extends Thread {
	private final ProductiePanel panel;

	public TimeoutThread(ProductiePanel panel) {
		this.panel = panel;
		setDaemon(true);
	}

	@Override
	public void run() {
		long timeoutMillis = ProductieLogic.getInstance().timeout * 1000L;
		while(true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			if(panel.isFocused && System.currentTimeMillis() - panel.lastAction > timeoutMillis)
				SwingUtilities.invokeLater(panel::backToOrders);
		}
	}
}
