/*
 * Sets ProductieLogic.INCEPUT on the panel's table data, stamps lastAction so TimeoutThread
 * restarts its idle count, and resets the panel's product.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * "Incep": the selected lines of the table become inceput.
 */
public class StartActionListener implements ActionListener {
	private final ProductiePanel panel;

	public StartActionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProductieLogic.getInstance().setStatus(panel.tm.data, ProductieLogic.INCEPUT);
		panel.lastAction = System.currentTimeMillis();
		panel.resetProduct();
	}
}
