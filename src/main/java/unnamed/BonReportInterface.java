/*
 * Adapts a BonReport to the report table. Column names come from BonReport's static array, the
 * title from the report's name and the print criteria from getPrintCriteria.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.restaurant.base.reports.BonReport;

/**
 * The printed bons report.
 */
public class BonReportInterface implements ReportTableModel {
	private final BonReport report;

	public BonReportInterface(BonReport report) {
		this.report = report;
	}

	@Override
	public int getColumnCount() {
		return BonReport.columnNames.length;
	}

	@Override
	public int getColumnWidth(int column) {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return BonReport.columnNames[column];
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
		return BonReport.getPrintCriteria(report);
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public String getCellText(Object row, int column) {
		// Every column shows the same text; a row that is not a String fails the cast.
		return (String) row;
	}
}
