package unnamed;

import jxl.write.WritableSheet;

/**
 * Writes the rows of a report in an Excel sheet.
 */
public interface SheetExporter {
	/**
	 * rowIndex is the sheet row to write, counted from getStartRow.
	 */
	void writeRow(Object row, WritableSheet ws, int rowIndex);

	String[] getHeaders();

	String getSheetName();

	/** the first row the exporter may write in */
	int getStartRow(WritableSheet ws);

	/** called after the rows, firstRow..currentRow-1, were written */
	void onSheetReady(WritableSheet ws, int firstRow, int currentRow, int columnsCount);
}
