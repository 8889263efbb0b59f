/*
 * Action listener that flips the panel's selected flag, stamps its lastAction time and asks the
 * panel to redraw its selection. Each click therefore toggles between all lines selected and none.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * "De/Select": selects all the lines, or none.
 */
public class InvertSelectionListener implements ActionListener {
	private final ProductiePanel panel;

	public InvertSelectionListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Flipping, rather than setting, the flag is what makes one button both select and
		// deselect.
		panel.selected = !panel.selected;
		panel.lastAction = System.currentTimeMillis();
		panel.refreshSelection();
	}
}
