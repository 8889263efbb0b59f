package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;
import ro.prinezo.utils.noarch.Formatters;

/**
 * "Detalii": the table, waiter, time and status of the line clicked last.
 */
public class DetailsActionListener implements ActionListener {
	private final ProductiePanel panel;

	public DetailsActionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProductItem item = panel.currentItem;
		panel.lastAction = System.currentTimeMillis();
		if(item == null)
			return;
		show(panel, item);
	}

	/**
	 * Shows the table, waiter, time and status of the item.
	 */
	public static void show(Component parent, ProductItem item) {
		Dialogs.showMessage(parent, item.masa + " - " + item.ospatar + "\n" + ProductieLogic.describe(item) + "\n"
				+ Formatters.TIME_FORMAT.format(item.created) + " - " + ProductieLogic.getStatusName(item.status), DialogOption.detalii);
	}
}
