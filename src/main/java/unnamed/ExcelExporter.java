/*
 * Writes a report into a new .xls workbook with one sheet. The criteria go first as key/value
 * pairs, then a header row, then one row per data object written by the SheetExporter. The
 * exporter finally gets the data row range before the workbook is written and closed.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes a report in an .xls file: its criteria, one per row, then the headers, then the rows.
 */
public class ExcelExporter {
	public static void export(File file, Vector data, SheetExporter exporter, Hashtable criteria) throws IOException, WriteException {
		WritableWorkbook wb = Workbook.createWorkbook(file);
		WritableSheet ws = wb.createSheet(exporter.getSheetName(), 0);
		// The exporter chooses the first row, so it can put its own rows above the criteria.
		int row = exporter.getStartRow(ws);
		for(Object o : criteria.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			ws.addCell(new Label(0, row, String.valueOf(e.getKey())));
			ws.addCell(new Label(1, row++, String.valueOf(e.getValue())));
		}
		String[] headers = exporter.getHeaders();
		for(int i = 0; i < headers.length; i++)
			ws.addCell(new Label(i, row, headers[i]));
		// Worked example: start row 0 with two criteria puts them in rows 0–1, headers in row 2,
		// data from row 3.
		int first = ++row;
		for(Object o : data)
			exporter.writeRow(o, ws, row++);
		// Gets the first data row, the row just past the last one and the column count.
		exporter.onSheetReady(ws, first, row, headers.length);
		wb.write();
		wb.close();
	}
}
