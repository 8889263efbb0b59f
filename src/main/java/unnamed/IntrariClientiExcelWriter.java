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
    public final void writeRow(Object obj, WritableSheet writablesheet, int i) {
        ClientEntry entry = (ClientEntry) obj;
        
        try {
            writablesheet.addCell(new jxl.write.Label(0, i, entry.clientName));
            writablesheet.addCell(new jxl.write.Label(1, i, entry.getDateText()));
            writablesheet.addCell(new jxl.write.Label(2, i, entry.getTimeText()));
            writablesheet.addCell(new jxl.write.Label(3, i, entry.details));
        } catch (RowsExceededException rowsexceededexception) {
            Logger.logException(this, rowsexceededexception);
        } catch (WriteException writeexception) {
            Logger.logException(this, writeexception);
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
