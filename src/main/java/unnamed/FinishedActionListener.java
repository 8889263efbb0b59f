/*
 * Action listener for the panel's finish button. It hands the panel's table-model data to
 * ProductieLogic with the TERMINAT status, stamps the panel's lastAction time and then resets its
 * product.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * "Terminata": the selected lines of the table become terminat.
 */
public class FinishedActionListener implements ActionListener {
	private final ProductiePanel panel;

	public FinishedActionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProductieLogic.getInstance().setStatus(panel.tm.data, ProductieLogic.TERMINAT);
		// Records when the click happened, in epoch milliseconds; resetProduct runs only after the
		// status has been set.
		panel.lastAction = System.currentTimeMillis();
		panel.resetProduct();
	}
}
