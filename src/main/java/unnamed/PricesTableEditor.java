/*
 * Edits two columns of the prices table, price in column 1 and print flag in column 4. Each edit
 * goes to the backing logic or catalog first, then to the in-memory PriceRow. getValue reads the
 * cells from those same rows.
 */
package unnamed;

import java.util.Vector;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.StockLogic;

public final class PricesTableEditor implements EditableTableModel
{
    private PricesReport report;

    public PricesTableEditor(PricesReport report)
    {
        this.report = report;
    }

    //--- EditableTableModel interface
    
    @Override
    public final void setValue(Object newRowObj, int rownum, int col, Vector rowVect)
    {
        // rownum indexes rowVect directly, so it must be a valid index into that vector; newRowObj
        // must be a Double for column 1 and a Boolean for column 4.
        PriceRow pr = (PriceRow)rowVect.elementAt(rownum);
        
        switch (col)
        {
            case 1:
                Double newValue = (Double)newRowObj;
                // Rows with a positive stockId get a restaurant price; all others get a product
                // price stamped with the current time.
                if (pr.stockId > 0)
                    RestLogic.getInstance().setRestaurantPrice(pr.stockId, newValue.doubleValue(), true);
                else StockLogic.getInstance().setProductPrice(pr.productId, newValue.doubleValue(), DateFormats.now(), true);
                // The row is updated only after the backend call returns, and a changed price also
                // marks the row for printing.
                pr.price = newValue.doubleValue();
                pr.printFlag = true;
                // Repaints only this row and then recomputes the report totals.
                PricesReport.getTableModel(this.report).fireTableRowsUpdated(rownum, rownum);
                this.report.updateTotals();
                break;
                
            case 4:
                pr.printFlag = ((Boolean)newRowObj).booleanValue();
                // Stores the new flag in the catalog for this one product.
                ProductCatalog.getInstance().setPrintFlag(pr.printFlag,pr.productId);
                this.report.updateTotals();
                break;
            
            default:
                break;
        }
    }
    
    @Override
    public final boolean isCellEditable(int row, int col)
    {
        // Only the price and print-flag columns accept edits, the same two that setValue handles.
        boolean b = false;
        switch (col)
        {
            case 1:
            case 4:
                b = true;
                break;
            default:
                break;
        }
        
        return b;
    }
    
    @Override
    public final Object getValue(int rownum, int col, Vector rowVect)
    {
        PriceRow pr = (PriceRow)rowVect.elementAt(rownum);
        Object value = null;
        
        switch (col)
        {
            case 0:
                value = pr.name;
                break;
            case 1:
                value = pr.price;
                break;
            case 2:
                value = pr.markup;
                break;
            case 3:
                value = pr.lastPurchasePrice;
                break;
            case 4:
                // Boxed as Boolean, the type setValue casts back to for column 4.
                value = pr.printFlag ? Boolean.TRUE : Boolean.FALSE;
                break;
            default:
                break;
        }
        
        return value;
    }
}
