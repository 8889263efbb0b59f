package unnamed;

import java.util.Vector;

/**
 * The one column of an address list: the address as text.
 */
public class AddressRowFactory implements EditableTableModel {
	@Override
	public Object getValue(int row, int column, Vector rows) {
		return rows.get(row).toString();
	}

	@Override
	public void setValue(Object value, int row, int column, Vector rows) {
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
