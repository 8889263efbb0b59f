/*
 * After the user confirms, clears the print flag on every prices report row, then in the product
 * catalog, then reloads the report so the table shows the cleared flags.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;

public final class DeselectAllPrintAction implements ActionListener
{
    private Component component;
    private PricesReport report;

    public DeselectAllPrintAction(PricesReport report, Component component)
    {
        this.report = report;
        this.component = component;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        if (!Dialogs.confirm(this.component,"Selectia curenta se va pierde. Continuam",DialogOption.confirmare))
            return;
        
         for (int i=0; i<(PricesReport.getRows(this.report)).size(); i++)
         {
             ((PriceRow)(PricesReport.getRows(this.report)).elementAt(i)).printFlag = false;
         }
        
         // Passes -1 as the product id, where a single-row edit in the table passes that row's own
         // id.
         ProductCatalog.getInstance().setPrintFlag(false,-1);
         this.report.reload();
    }
}
