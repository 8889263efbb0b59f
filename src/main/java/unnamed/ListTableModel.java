/*
 * Adapts a Vector of row objects to a Swing table: names and classes answer locally, while each
 * cell read, edit check and write goes to the EditableTableModel with the whole row Vector, after
 * mapping the table column through the columns array.
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A table over a list of row objects; the cells come from an EditableTableModel.
 */
public class ListTableModel extends AbstractTableModel {
	/**
	 * Replaced as a whole by setRows; code that changes it directly must fire a table event itself
	 * for the view to update.
	 */
	public Vector data = new Vector();
	private final String[] names;
	/** the adapter's column shown in each table column */
	private final int[] columns;
	private final Class[] classes;
	private final EditableTableModel cells;

	public ListTableModel(String[] names, int[] columns, EditableTableModel cells) {
		this.names = names;
		this.columns = columns;
		this.classes = null;
		this.cells = cells;
	}

	public ListTableModel(String[] names, Class[] classes, EditableTableModel cells) {
		this.names = names;
		// Columns come from CommandLineArgs.getColumns, asked for as many as there are names.
		this.columns = CommandLineArgs.getColumns(names.length);
		this.classes = classes;
		this.cells = cells;
	}

	public void setRows(Vector rows) {
		data = rows;
		fireTableDataChanged();
	}

	public Object getRow(int row) {
		return data.elementAt(row);
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public int getColumnCount() {
		return names.length;
	}

	@Override
	public String getColumnName(int column) {
		return names[column];
	}

	@Override
	public Class getColumnClass(int column) {
		// Without a classes array every column reports Object, so the default renderer shows each
		// value through toString.
		return classes == null ? Object.class : classes[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		// The row index and the whole Vector are passed, not the row object, so the adapter picks
		// the element itself.
		return cells.getValue(row, columns[column], data);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return cells.isCellEditable(row, columns[column]);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		cells.setValue(value, row, columns[column], data);
	}
}
