/*
 * Maps a click to a row of the production tables list, loads that order's table and waiter into
 * the parent's masaPanel, and switches the parent to show it; clicks outside any row are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.productie.gui.ProductieMese;

/**
 * A click on a table of the production screen shows its lines.
 */
public class TableClickListener extends MouseAdapter {
	private final ProductieMese mese;

	public TableClickListener(ProductieMese mese) {
		this.mese = mese;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = mese.table.rowAtPoint(e.getPoint());
		if(row < 0)
			return;
		ProductItem order = (ProductItem) mese.tm.getRow(row);
		mese.parent.masaPanel.loadTable(mese.idSectii, order.masa, mese.parent, order.ospatar);
		mese.parent.showPanel(mese.parent.masaPanel);
	}
}
