/*
 * Base report model for rows held as Object arrays indexed by column. Column count and names come
 * from getHeaders, and text cells come from the arrays. The sheet export writes each row from
 * column 0 on sheet row rowIndex.
 */
package unnamed;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

import ro.prinezo.utils.noarch.Logger;

/**
 * The printed report and Excel sheet of rows that are arrays of cells, one per column.
 */
public abstract class ArrayReportModel implements ReportTableModel, SheetExporter {
	@Override
	public int getColumnCount() {
		return getHeaders().length;
	}

	@Override
	public int getColumnWidth(int column) {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return getHeaders()[column];
	}

	@Override
	public String getFooter(int column) {
		return "";
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getCellText(Object row, int column) {
		Object cell = ((Object[]) row)[column];
		return cell == null ? "" : cell.toString();
	}

	@Override
	public void writeRow(Object row, WritableSheet ws, int rowIndex) {
		try {
			for(int i = 0; i < getColumnCount(); i++) {
				Object cell = ((Object[]) row)[i];
				// Numbers become numeric cells; null and other values go out as text, null as an
				// empty string.
				if(cell instanceof Number)
					ws.addCell(new jxl.write.Number(i, rowIndex, ((Number) cell).doubleValue()));
				else
					ws.addCell(new Label(i, rowIndex, getCellText(row, i)));
			}
		} catch (WriteException e) {
			// A write error is logged, and the rest of this row's cells are skipped.
			Logger.logException(this, e);
		}
	}

	@Override
	public String getSheetName() {
		return getTableName();
	}

	@Override
	public int getStartRow(WritableSheet ws) {
		return 0;
	}

	@Override
	public void onSheetReady(WritableSheet ws, int firstRow, int currentRow, int columnsCount) {
	}
}
