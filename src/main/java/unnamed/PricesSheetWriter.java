/*
 * Exports a prices report to a spreadsheet through the jxl library: each row becomes barcode,
 * name, price, internal code and print flag cells, plus markup and last purchase price when the
 * report is extended. Headers follow the same extended switch, the sheet takes the report's name,
 * rows start at zero, and cell write errors are logged, not thrown.
 */
package unnamed;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.prinezo.utils.noarch.Logger;

public final class PricesSheetWriter implements SheetExporter
{
    private PricesReport report;

    public PricesSheetWriter(PricesReport report) {
        this.report = report;
    }

    @Override
    public final void writeRow(Object obj, WritableSheet ws, int row)
    {
        // The cast assumes every exported object is a PriceRow; anything else throws
        // ClassCastException before the try is reached.
        PriceRow pr = (PriceRow)obj;
        
        try {
            // Now write the columns
            ws.addCell(new Label(0,row,pr.barcode));
            ws.addCell(new Label(1,row,pr.name));
            ws.addCell(new jxl.write.Number(2,row,pr.price));
            ws.addCell(new jxl.write.Label(3,row,pr.internalCode));
            
            // The print flag is written as the text 1 when set and as an empty string otherwise.
            ws.addCell(new jxl.write.Label(4,row,pr.printFlag?"1":""));
            
            if (PricesReport.isExtended(this.report))
            {
                ws.addCell(new jxl.write.Number(5, row, pr.markup));
                ws.addCell(new jxl.write.Number(6, row, pr.lastPurchasePrice));
            }
            
        }
        catch (RowsExceededException exc) 
        {
            Logger.logException(this, exc);
        } 
        catch (WriteException exc) 
        {
            Logger.logException(this, exc);
        }
    }

    @Override
    public final String[] getHeaders()
    {
        // Copying the first 5 or 7 entries of the full list keeps headers matched to writeRow's
        // columns: extended mode gives 7 headers for columns 0 through 6.
        String headers2[] = new String[PricesReport.isExtended(this.report) ? 7 : 5];
        String[] headers = {"CodBare", DialogOption.denumire, DialogOption.pret, DialogOption.codIntern, DialogOption.print,"Adaos","Ultimul pret acz"};
        System.arraycopy(headers, 0, headers2, 0, headers2.length);
        
        return headers2;
    }

    /** @inheritDoc */
    @Override
    public final String getSheetName()
    {
        return this.report.getName();
    }

    /** @inheritDoc */
    @Override
    public final int getStartRow(WritableSheet ws)
    {
        return 0;
    }

    /** @inheritDoc */
    @Override
    public final void onSheetReady(WritableSheet ws, int firstRow, int firstCol, int lastCol)
    {}
}
