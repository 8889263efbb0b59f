package unnamed;

import ro.ixsanix.restaurant.base.reports.CustomReportsPanel;

/**
 * The custom report's Excel sheet.
 */
public class ExportCallback extends CustomReportInterface {
	public ExportCallback(CustomReportsPanel panel) {
		super(panel);
	}
}
