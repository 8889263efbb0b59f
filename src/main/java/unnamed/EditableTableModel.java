package unnamed;

import java.util.Vector;

/**
 * The cells of a ListTableModel: reads and writes a column of a row object.
 */
public interface EditableTableModel {
	Object getValue(int row, int column, Vector rows);

	void setValue(Object value, int row, int column, Vector rows);

	boolean isCellEditable(int row, int column);
}
