/*
 * Adapts a hotel stays report to the print and Excel model, taking the headers and print criteria
 * from the report's static helpers and the table name from the report.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.restaurant.modules.rezervari.CazariReport;

/**
 * The printed hotel stays report, and its Excel sheet.
 */
public class CazariPdfInterface extends ArrayReportModel {
	private final CazariReport report;

	public CazariPdfInterface(CazariReport report) {
		this.report = report;
	}

	@Override
	public String[] getHeaders() {
		return CazariReport.getColumnNames();
	}

	@Override
	public int getColumnWidth(int column) {
		// Column 2 gets width 3, and every other column gets width 2.
		return column == 2 ? 3 : 2;
	}

	@Override
	public String getTableName() {
		return report.getName();
	}

	@Override
	public Hashtable getColumnMap() {
		return CazariReport.getPrintCriteria(report);
	}
}
