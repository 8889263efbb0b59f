/*
 * Swing action that runs the cost computation over every row of a prices report and then refreshes
 * its table, asking the user first when the report holds 100 or more rows.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.ixsanix.restaurant.logic.RestLogic;

public final class ComputeCostAction implements ActionListener
{
    private Component component;
    private PricesReport report;

    public ComputeCostAction(PricesReport parent, Component component)
    {
        this.report = parent;
        this.component = component;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
       int n=-1;
       // n is assigned inside the condition so the prompt can show the count; with 99 rows no
       // dialog appears, while 100 rows must be confirmed.
       if ( (n = (PricesReport.getRows(this.report)).size())<100 || Dialogs.confirm(this.component,"Voi calcula pretul de cost la "+n+" produse. Posibil sa dureze ! Continuam ",DialogOption.confirmare))
       {
            RestLogic.getInstance().computeCost(PricesReport.getRows(this.report));
            PricesReport.getTableModel(this.report).fireTableDataChanged();
       }
    }
}
