/*
 * Lists one waiter's production items, each labelled with its table, loaded through ProductieLogic
 * by waiter id; Zoom asks the parent to show only this panel, and a later press, once zoomed, asks
 * the parent to refresh its panels.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;

import ro.ixsanix.productie.gui.SimpleProductieMain;

/**
 * The open lines of one waiter; "Zoom" shows him alone on the screen, or all the waiters again.
 */
public class WaiterPanel extends ProductListPanel {
	private final int id;
	public boolean zoomed;

	public WaiterPanel(String name, int id, SimpleProductieMain parent, int fontSize, ProductieLogic logic, Vector sections, int productionState, int defaultState) {
		super(name, fontSize, logic, sections, productionState, defaultState);
		this.id = id;
		JButton zoom = new JButton("Zoom");
		zoom.addActionListener(e -> {
			if(zoomed) {
				parent.refreshPanels();
			} else {
				zoomed = true;
				parent.showPanel(this);
			}
		});
		add(zoom, BorderLayout.SOUTH);
		// refresh comes after id is assigned, because loadRows passes id to loadItems.
		refresh();
	}

	@Override
	protected String label(ProductItem item) {
		return item.masa + ": " + ProductieLogic.describe(item);
	}

	@Override
	protected Vector loadRows() {
		// The fresh StringBuffer passed here is not kept afterwards.
		return logic.loadItems(sections, null, new StringBuffer(), ProductieLogic.productieMode, id);
	}
}
