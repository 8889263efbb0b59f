/*
 * Sets ProductieLogic.SERVIT on the panel's table data, then records the moment in lastAction, the
 * idle clock of TimeoutThread, and resets the panel's product.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * "Servita": the selected lines of the table become servit.
 */
public class ServedActionListener implements ActionListener {
	private final ProductiePanel panel;

	public ServedActionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProductieLogic.getInstance().setStatus(panel.tm.data, ProductieLogic.SERVIT);
		panel.lastAction = System.currentTimeMillis();
		panel.resetProduct();
	}
}
