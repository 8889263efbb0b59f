/*
 * Writes counter report rows into a jxl worksheet. Each ReportRow goes into the given row index:
 * name, code and details as text cells in columns 0 to 2, and hours as a numeric cell in column 3.
 * The sheet name and headers come from the owning CounterReport, writing starts at row 0, and
 * nothing is done once the sheet is ready.
 */
package unnamed;

import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import ro.ixsanix.pontaj.gui.CounterReport;
import ro.prinezo.utils.noarch.Logger;

public final class CounterReportExcelWriter implements SheetExporter {

    private CounterReport report;
   
    public CounterReportExcelWriter(CounterReport report) {
        this.report = report;
    }

    @Override
    public final void writeRow(Object row, WritableSheet ws, int rowIndex) {
        ReportRow reportRow = (ReportRow) row;
       
        // A failed cell is logged and swallowed, so the export goes on; cells added before the
        // failure stay in that row.
        try {
            ws.addCell(new jxl.write.Label(0, rowIndex, reportRow.name));
            ws.addCell(new jxl.write.Label(1, rowIndex, reportRow.code));
            ws.addCell(new jxl.write.Label(2, rowIndex, reportRow.details));
            ws.addCell(new jxl.write.Number(3, rowIndex, reportRow.hours));
        } catch (RowsExceededException e) {
            Logger.logException(this, e);
        } catch (WriteException e) {
            Logger.logException(this, e);
        }
    }

    @Override
    public final String getSheetName() {
        return report.getName();
    }

    @Override
    public final void onSheetReady(WritableSheet ws, int start, int currentRow, int columnsCount) {
    }

    @Override
    public final String[] getHeaders() {
        return CounterReport.columnNames;
    }

    @Override
    public final int getStartRow(WritableSheet ws) {
        return 0;
    }
}
