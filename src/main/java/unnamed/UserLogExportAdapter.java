/*
 * Writes the user log report to an Excel sheet through jxl: one text cell per column for each
 * User_log row, with the same cell texts as the printed report, the report's column titles as
 * headers and the report's name as sheet name.
 */
package unnamed;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;

import ro.ixsanix.users.gui.UserLogReport;
import ro.prinezo.android.foodtablet.dao.User_log;
import ro.prinezo.utils.noarch.Logger;

/**
 * The user actions report in Excel.
 */
public class UserLogExportAdapter implements SheetExporter {
	private final UserLogReport report;

	public UserLogExportAdapter(UserLogReport report) {
		this.report = report;
	}

	@Override
	public void writeRow(Object row, WritableSheet ws, int rowIndex) {
		try {
			// The loop bound is UserLogReport.columns, so cells line up with the headers;
			// UserLogRowAdapter.cell builds each text.
			for(int i = 0; i < UserLogReport.columns.length; i++)
				ws.addCell(new Label(i, rowIndex, UserLogRowAdapter.cell((User_log) row, i)));
		} catch (WriteException e) {
			// A failed cell write is only logged: the row's remaining cells are skipped and the
			// method returns normally.
			Logger.logException(this, e);
		}
	}

	@Override
	public String[] getHeaders() {
		return UserLogReport.columns;
	}

	@Override
	public String getSheetName() {
		return report.getName();
	}

	@Override
	public int getStartRow(WritableSheet ws) {
		return 0;
	}

	@Override
	public void onSheetReady(WritableSheet ws, int firstRow, int currentRow, int columnsCount) {
	}
}
