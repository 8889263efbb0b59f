/*
 * Formats column 0 as a shift's start and any other column as its stop with
 * Formatters.TIME_FORMAT; cells are read-only and setValue ignores writes.
 */
package unnamed;

import java.util.Vector;

import ro.prinezo.utils.noarch.Formatters;

/**
 * The cells of a shift: start and stop, HH:mm.
 */
public class ShiftRowAdapter implements EditableTableModel {
	@Override
	public Object getValue(int row, int column, Vector rows) {
		ShiftRecord s = (ShiftRecord) rows.elementAt(row);
		return Formatters.TIME_FORMAT.format(column == 0 ? s.start : s.stop);
	}

	@Override
	public void setValue(Object value, int row, int column, Vector rows) {
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
