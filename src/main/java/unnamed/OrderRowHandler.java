/*
 * Cell renderer that colours each cell of a row from the ProductItem behind it, read from the
 * ListTableModel by row index.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the tables: red when waiting longer than alertSeconds, yellow while a line is not yet seen.
 */
public class OrderRowHandler extends DefaultTableCellRenderer {
	private final ListTableModel model;

	public OrderRowHandler(ListTableModel model) {
		this.model = model;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Passing false for isSelected drops the selection highlight so the status colour shows on
		// the selected row too.
		super.getTableCellRendererComponent(table, value, false, hasFocus, row, column);
		ProductItem order = (ProductItem) model.getRow(row);
		int alertSeconds = ProductieLogic.getInstance().alertSeconds;
		// Age wins over the new mark: with alertSeconds 30, a line created 31 s ago is red even if
		// unseen, and 0 or less turns red off.
		if(alertSeconds > 0 && System.currentTimeMillis() - order.created.getTime() > alertSeconds * 1000L)
			setBackground(Color.RED);
		else if(order.viewed == ProductieLogic.NOU)
			setBackground(Color.YELLOW);
		else
			setBackground(table.getBackground());
		return this;
	}
}
