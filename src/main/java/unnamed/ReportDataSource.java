package unnamed;

import ro.ixsanix.restaurant.modules.rezervari.CazariReport;

/**
 * The hotel stays report's Excel sheet.
 */
public class ReportDataSource extends CazariPdfInterface {
	public ReportDataSource(CazariReport report) {
		super(report);
	}
}
