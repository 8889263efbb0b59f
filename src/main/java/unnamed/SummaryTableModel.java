/*
 * Shows the same price rows in a fixed two-column layout, product name and formatted price. Its
 * headers come from DialogOption labels rather than the report's column-name array. Footer, table
 * name and column map come from the same PricesReport.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;

/**
 * Modelul de date pentru raportul de preturi ( rezumat )
 */
public final class SummaryTableModel implements ReportTableModel
{
    private PricesReport report;

    public SummaryTableModel(PricesReport report)
    {
        this.report = report;
    }

    //--- ReportTableModel interface
    
    @Override
    public final int getColumnCount()
    {
        return 2;
    }
    
    /**
     * @inheritDoc
     */
    @Override
    public final int getColumnWidth(int col)
    {
        // Both columns report width 1, the same share for each.
        return 1;
    }
    
    @Override
    public final String getColumnName(int i)
    {
        String colName = null;
        switch (i)
        {
            case 0:
                colName = DialogOption.produs;
                break;
                
            case 1:
                colName = DialogOption.pret;
                break;
            
            default:
                break;
        }
        
        // Indexes other than 0 and 1 give a null header.
        return colName;
    }
    
    /**
     * @inheritDoc
     */
    @Override
    public final String getFooter(int col)
    {
        String footer = null;
        switch (col)
        {
            case 0:
                footer = "Produse";
                break;
                
            case 1:
                // Puts the product count under the price column, beside the label in column 0.
                footer = ""+(PricesReport.getRows(this.report)).size();
                break;
            
            default:
                break;
        }
        
        return footer;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getTableName()
    {
       // Uses the report's own name, so both table models of one report share a title.
       return this.report.getName();
    }
    
    /**
     * @inheritDoc
     */
    @Override
    public final Hashtable getColumnMap()
    {
        return PricesReport.getLabelMap(this.report);
    }
    
    @Override
    public final boolean isEditable()
    {
        return false;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getCellText(Object row, int col)
    {
        // row must be a PriceRow; any other column gives null text.
        PriceRow pr = (PriceRow)row;
        String s=null;
        switch (col)
        {
            case 0:
                s = pr.name;
                  break;
                            
            case 1:
                s = CommandLineArgs.formatAmount(pr.price);
                break;
                            
            default:
                break;
        }
        
        return s;
    }
}
