package unnamed;

import java.util.Hashtable;

/**
 * What a printed report shows: its title, criteria, columns (widths in parts of the line) and cells.
 */
public interface ReportTableModel {
	int getColumnCount();

	int getColumnWidth(int column);

	String getColumnName(int column);

	/** the text under the column, after the rows */
	String getFooter(int column);

	String getTableName();

	/** the criteria printed above the table */
	Hashtable getColumnMap();

	boolean isEditable();

	String getCellText(Object row, int column);
}
