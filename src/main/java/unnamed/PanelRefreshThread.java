package unnamed;

import javax.swing.SwingUtilities;

import ro.ixsanix.productie.gui.SimpleProductieMain;

/**
 * Reloads the waiters of the simple production screen every productieQuickRefreshSeconds;
 * a waiter shown alone keeps the screen, only his lines are reloaded.
 */
public class PanelRefreshThread extends Thread {
	private final SimpleProductieMain main;

	public PanelRefreshThread(SimpleProductieMain main) {
		this.main = main;
		setDaemon(true);
	}

	@Override
	public void run() {
		while(true) {
			try {
				Thread.sleep(main.productieQuickRefreshSeconds * 1000L);
			} catch (InterruptedException e) {
				return;
			}
			SwingUtilities.invokeLater(() -> {
				if(main.panels.size() == 1 && ((WaiterPanel) main.panels.elementAt(0)).zoomed)
					((WaiterPanel) main.panels.elementAt(0)).refresh();
				else
					main.refreshPanels();
			});
		}
	}
}
