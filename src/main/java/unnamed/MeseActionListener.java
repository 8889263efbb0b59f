/*
 * Button handler that sends its ProductiePanel back to the orders view on each press.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * "Mese": back to the tables.
 */
public class MeseActionListener implements ActionListener {
	private final ProductiePanel panel;

	public MeseActionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.backToOrders();
	}
}
