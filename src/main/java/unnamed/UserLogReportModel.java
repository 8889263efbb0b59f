/*
 * Feeds the printed user log report: column names and count come from UserLogReport.columns, cell
 * texts from UserLogRowAdapter.cell; the table is read-only, with empty footers.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.users.gui.UserLogReport;
import ro.prinezo.android.foodtablet.dao.User_log;

/**
 * The printed user actions report.
 */
public class UserLogReportModel implements ReportTableModel {
	private final UserLogReport report;

	public UserLogReportModel(UserLogReport report) {
		this.report = report;
	}

	@Override
	public int getColumnCount() {
		return UserLogReport.columns.length;
	}

	@Override
	public int getColumnWidth(int column) {
		// The operation column gets three width units and every other column one, e.g. with three
		// columns it takes 3 of 5.
		return column == 2 ? 3 : 1;
	}

	@Override
	public String getColumnName(int column) {
		return UserLogReport.columns[column];
	}

	@Override
	public String getFooter(int column) {
		return "";
	}

	@Override
	public String getTableName() {
		return report.getName();
	}

	@Override
	public Hashtable getColumnMap() {
		// Hands out the report's own printCriteria table, not a copy.
		return report.printCriteria;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getCellText(Object row, int column) {
		return UserLogRowAdapter.cell((User_log) row, column);
	}
}
