package unnamed;

import java.util.Vector;

/**
 * A line of a table: quantity x product (details) and its status.
 */
public class ProductColumnModel implements EditableTableModel {
	@Override
	public Object getValue(int row, int column, Vector rows) {
		ProductItem item = (ProductItem) rows.elementAt(row);
		return ProductieLogic.describe(item) + "  -  " + ProductieLogic.getStatusName(item.status);
	}

	@Override
	public void setValue(Object value, int row, int column, Vector rows) {
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
