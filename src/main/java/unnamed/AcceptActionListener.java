/*
 * Accept button action: hands the panel's table-model data to ProductieLogic with the ACCEPTAT
 * status, then stamps the panel's last-action time and resets its product.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * "Accept": the selected lines of the table become acceptat.
 */
public class AcceptActionListener implements ActionListener {
	private final ProductiePanel panel;

	public AcceptActionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProductieLogic.getInstance().setStatus(panel.tm.data, ProductieLogic.ACCEPTAT);
		panel.lastAction = System.currentTimeMillis();
		panel.resetProduct();
	}
}
