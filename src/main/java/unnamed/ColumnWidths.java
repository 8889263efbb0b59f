package unnamed;

/**
 * The column configuration of a list: the relative width of each column.
 */
public interface ColumnWidths {
	/**
	 * Relative: a column of width 2 gets twice the room of a column of width 1.
	 */
	int getWidth(int column);
}
