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
    public final void writeRow(Object obj, WritableSheet writablesheet, int i) {
        ReportRow row = (ReportRow) obj;
       
        try {
            writablesheet.addCell(new jxl.write.Label(0, i, row.name));
            writablesheet.addCell(new jxl.write.Label(1, i, row.code));
            writablesheet.addCell(new jxl.write.Label(2, i, row.details));
            writablesheet.addCell(new jxl.write.Number(3, i, row.hours));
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
