package unnamed;

import java.util.Vector;

/**
 * The cells of rows that are arrays of values, one per column.
 */
public class CustomRowRenderer implements EditableTableModel {
	@Override
	public Object getValue(int row, int column, Vector rows) {
		return ((Object[]) rows.elementAt(row))[column];
	}

	@Override
	public void setValue(Object value, int row, int column, Vector rows) {
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
