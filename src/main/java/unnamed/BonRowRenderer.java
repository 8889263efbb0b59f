/*
 * Read-only table model: every cell shows the row object itself, whatever the column, and edits
 * are dropped.
 */
package unnamed;

import java.util.Vector;

/**
 * The cell of a bon: its text.
 */
public class BonRowRenderer implements EditableTableModel {
	@Override
	public Object getValue(int row, int column, Vector rows) {
		return rows.elementAt(row);
	}

	@Override
	public void setValue(Object value, int row, int column, Vector rows) {
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
