/*
 * Describes the read-only prices report table: two columns in the normal layout, four when the
 * report is extended. Each method calls PricesReport.isExtended every time, so the layout follows
 * the current mode without a new model. Cell text comes straight from PriceRow fields, with
 * amounts formatted by CommandLineArgs.formatAmount. The footer shows a product count.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;

public final class PricesTableModel implements ReportTableModel
{
    private PricesReport report;

    public PricesTableModel(PricesReport report)
    {
        this.report = report;
    }

    //--- ReportTableModel interface
 
    @Override
    public final int getColumnCount()
    { 
        // Normal layout shows name and price only; extended adds markup and last purchase price.
        int iRet = 2;
        if (PricesReport.isExtended(report))
        {
            iRet = 4;
        }
        
        return iRet;
    }
    
    /**
     * Stabileste latimea coloanei ( in caractere )
     */
    @Override
    public final int getColumnWidth(int columnIndex)
    {
        // Widths are in characters. The extended layout gives the name 10 of 20 across four
        // columns, and the normal layout gives it 7 of 10 across two; any other index gets 1.
        int iRet = -1;
        if (PricesReport.isExtended(report))
        {
            // pentru o astfel de coloana
            switch (columnIndex)
            {
                case 0:
                    iRet = 10;
                    break;
                case 1:
                    iRet = 3;
                    break;
                case 2:
                    iRet = 4;
                    break;
                case 3:
                    iRet = 3;
                    break;
                default:
                    iRet = 1;
                    break;
            }
        }
        else
        {
            // pentru o astfel de coloana
            switch (columnIndex)
            {
                case 0:
                    iRet = 7;
                    break;
                case 1:
                    iRet = 3;
                    break;
                default:
                    iRet = 1;
                    break;
            }
        }
        
        return iRet;
    }
    
    /**
     * @inheritDoc
     */
    @Override
    public final String getColumnName(int col)
    {
        // Names are looked up by index in a shared static array, so col must be within its length.
        return PricesReport.getColumnNames()[col];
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
                // The count is read from the report rows on each call, so it follows every reload.
                footer = ""+(PricesReport.getRows(this.report)).size();
                break;
            
            default:
                break;
        }
        
        return footer;
    }

    @Override
    public final String getTableName()
    {
        return this.report.getName();
    }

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
        // row must be a PriceRow; a column outside the current layout yields null.
        PriceRow pr = (PriceRow)row;
        String s=null;
        if (PricesReport.isExtended(this.report))
        {
            //folosim format numar
            switch (col)
            {
                case 0:
                    s = pr.name;
                    break;
                            
                case 1:
                    // Column 1 is the price in both layouts.
                    s = CommandLineArgs.formatAmount(pr.price);
                    break;
                                
                case 2:
                    s = CommandLineArgs.formatAmount(pr.markup);
                    break;
                                
                case 3:
                    s = CommandLineArgs.formatAmount(pr.lastPurchasePrice);
                    break;
                                
                default:
                    break;
            }
        }
        else
        {
            //cheaper version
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
        }
        
        return s;
    }
}
