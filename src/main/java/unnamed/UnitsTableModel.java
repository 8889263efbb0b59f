/*
 * Read-only table model whose rows are UnitEntity objects; only column 0 returns data, the unit
 * name.
 */
package unnamed;

import java.util.Vector;

public final class UnitsTableModel implements EditableTableModel {
	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}

	@Override
	public final Object getValue(int row, int column, Vector rows) {
		// Each row element must be a UnitEntity. A row past the end makes elementAt throw.
		UnitEntity u = (UnitEntity)rows.elementAt(row);
		switch(column) {
			case 0:
				return u.name;
			default:
				return null;
		}
	}

	@Override
	public final void setValue(Object value, int row, int column, Vector rows) {
	}
}
