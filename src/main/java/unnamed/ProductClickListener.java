package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.productie.gui.ProductiePanel;

/**
 * A click on a line selects it (or takes the selection off) and shows its product.
 */
public class ProductClickListener extends MouseAdapter {
	private final ProductiePanel panel;

	public ProductClickListener(ProductiePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = panel.table.rowAtPoint(e.getPoint());
		if(row < 0)
			return;
		ProductItem item = (ProductItem) panel.tm.getRow(row);
		item.selected = !item.selected;
		panel.currentItem = item;
		panel.productName.setText(item.denumire);
		panel.lastAction = System.currentTimeMillis();
		panel.tm.fireTableRowsUpdated(row, row);
	}
}
