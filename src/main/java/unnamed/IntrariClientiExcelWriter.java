/*
 * Exports client entries to a jxl worksheet. Client name, date text, time text and details are
 * written as text cells in columns 0 to 3 of the given row. The sheet is named after the owning
 * IntrariClienti view, headers come from IntrariClienti.getColumnNames, writing starts at row 0,
 * and nothing is done once the sheet is ready.
 */
package unnamed;

import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import ro.ixsanix.pontaj.gui.IntrariClienti;
import ro.prinezo.utils.noarch.Logger;

public final class IntrariClientiExcelWriter implements SheetExporter {

    private IntrariClienti owner;
    
    public IntrariClientiExcelWriter(IntrariClienti view) {
        owner = view;
    }

    @Override
    public final void writeRow(Object row, WritableSheet ws, int rowIndex) {
        ClientEntry entry = (ClientEntry) row;
        
        // A failing cell is logged and the export continues, which can leave this row partly
        // written.
        try {
            ws.addCell(new jxl.write.Label(0, rowIndex, entry.clientName));
            ws.addCell(new jxl.write.Label(1, rowIndex, entry.getDateText()));
            ws.addCell(new jxl.write.Label(2, rowIndex, entry.getTimeText()));
            ws.addCell(new jxl.write.Label(3, rowIndex, entry.details));
        } catch (RowsExceededException e) {
            Logger.logException(this, e);
        } catch (WriteException e) {
            Logger.logException(this, e);
        }
    }

    @Override
    public final String getSheetName() {
        return owner.getName();
    }

    @Override
    public final void onSheetReady(WritableSheet ws, int start, int currentRow, int columnsCount) {
    }

    @Override
    public final String[] getHeaders() {
        return IntrariClienti.getColumnNames();
    }

    @Override
    public final int getStartRow(WritableSheet ws) {
        return 0;
    }
}
