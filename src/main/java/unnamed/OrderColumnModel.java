package unnamed;

import java.util.Vector;

import ro.prinezo.utils.noarch.Formatters;

/**
 * A table with open lines: its name, the time of its oldest line, its waiters and the number of lines.
 */
public class OrderColumnModel implements EditableTableModel {
	@Override
	public Object getValue(int row, int column, Vector rows) {
		ProductItem order = (ProductItem) rows.elementAt(row);
		return order.masa + "   " + Formatters.TIME_FORMAT.format(order.created) + "   " + order.ospatar + " (" + (int) order.cantitate + ")";
	}

	@Override
	public void setValue(Object value, int row, int column, Vector rows) {
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
