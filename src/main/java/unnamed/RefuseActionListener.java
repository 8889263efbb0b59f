/*
 * Sets ProductieLogic.REFUZAT through setStatus on the panel's table data, then stamps lastAction,
 * from which TimeoutThread measures idle time, and resets the panel's product.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * "Refuz": the selected lines of the table become refuzat.
 */
public class RefuseActionListener implements ActionListener {
	private final ProductiePanel panel;

	public RefuseActionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProductieLogic.getInstance().setStatus(panel.tm.data, ProductieLogic.REFUZAT);
		panel.lastAction = System.currentTimeMillis();
		panel.resetProduct();
	}
}
