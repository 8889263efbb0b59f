/*
 * Mirror of the deselect action: after confirmation it sets the print flag on every report row,
 * then in the catalog with product id -1, then reloads the report.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;

public final class SelectAllPrintAction implements ActionListener
{
    private Component component;
    private PricesReport report;

    public SelectAllPrintAction(PricesReport report, Component component)
    {
        this.report = report;
        this.component = component;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {

        if (!Dialogs.confirm(this.component,"Selectam toate produsele pt print ",DialogOption.confirmare))
            return;
        // Reads the row vector from the report on every pass, so the loop bound tracks its current
        // size.
        for (int i=0; i<(PricesReport.getRows(this.report)).size(); i++)
        {
             ((PriceRow)(PricesReport.getRows(this.report)).elementAt(i)).printFlag = true;
         }
        
         ProductCatalog.getInstance().setPrintFlag(true,-1);
         this.report.reload();
    }
}
