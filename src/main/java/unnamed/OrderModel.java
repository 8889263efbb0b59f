/*
 * Table model over a Vector of OrderLine: four columns headed by DialogOption texts, filled from
 * each line's description, quantity, price and total().
 */
package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Lines of an order as a table: product, quantity, price, value.
 */
public class OrderModel extends AbstractTableModel {
	private static final String[] columns = { DialogOption.produs, DialogOption.cantitate, DialogOption.pret, DialogOption.total };
	/**
	 * Final and owned by the model; setOrderLines copies elements into it, so the caller's vector
	 * is not kept.
	 */
	private final Vector<OrderLine> lines = new Vector<>();

	/**
	 * Returns the live vector; changes made through it fire no table event, which only the two
	 * setters here do.
	 */
	public Vector<OrderLine> getOrderLines() {
		return lines;
	}

	public void setOrderLines(Vector<OrderLine> orderLines) {
		lines.clear();
		lines.addAll(orderLines);
		fireTableDataChanged();
	}

	public void addOrderLine(OrderLine line) {
		lines.add(line);
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return lines.size();
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public String getColumnName(int column) {
		return columns[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		OrderLine line = lines.get(row);
		switch (column) {
			case 0:
				return line.description;
			case 1:
				return line.quantity;
			case 2:
				return line.price;
			default:
				// Any column past 2 gives the rounded line total: price 1.333 by quantity 3 is
				// 3.999, shown as 4.0.
				return line.total();
		}
	}
}
