/*
 * Feeds the custom reports panel's column names and print criteria to the print and Excel model.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.restaurant.base.reports.CustomReportsPanel;

/**
 * The printed custom report, and its Excel sheet.
 */
public class CustomReportInterface extends ArrayReportModel {
	private final CustomReportsPanel panel;

	public CustomReportInterface(CustomReportsPanel panel) {
		this.panel = panel;
	}

	@Override
	public String[] getHeaders() {
		return CustomReportsPanel.getColumnNames();
	}

	@Override
	public String getTableName() {
		// The table is named after the report selected in the panel's combo; with nothing
		// selected, it falls back to the panel's name.
		Object report = CustomReportsPanel.getAvailableReports(panel).getSelectedItem();
		return report == null ? panel.getName() : report.toString();
	}

	@Override
	public Hashtable getColumnMap() {
		return CustomReportsPanel.getPrintCriteria(panel);
	}
}
