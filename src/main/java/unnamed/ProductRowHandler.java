/*
 * Renders the cells of a table whose rows are ProductItem objects. The selected look comes from
 * the item's own flag rather than the table's selection, and unselected rows are coloured by
 * status.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the selected lines as selected, the accepted ones yellow, the started ones orange.
 */
public class ProductRowHandler extends DefaultTableCellRenderer {
	private final ListTableModel model;

	public ProductRowHandler(ListTableModel model) {
		this.model = model;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		ProductItem item = (ProductItem) model.getRow(row);
		// Passing item.selected instead of isSelected hides the table's own selection; only the
		// flag that clicks toggle is shown.
		super.getTableCellRendererComponent(table, value, item.selected, hasFocus, row, column);
		if(!item.selected)
			setBackground(item.status == ProductieLogic.INCEPUT ? Color.ORANGE : item.status == ProductieLogic.ACCEPTAT ? Color.YELLOW : table.getBackground());
		return this;
	}
}
