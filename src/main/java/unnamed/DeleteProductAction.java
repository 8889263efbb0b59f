/*
 * Menu action that, once the user confirms, deletes one price row's product through the shared
 * logic object, hides its popup and reloads the report only when the delete reports success.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ro.ixsanix.restaurant.logic.RestLogic;

final class DeleteProductAction implements ActionListener
{
    private PriceRow product;
    private JPopupMenu menu;
    private RowPopupListener parent;

    DeleteProductAction(RowPopupListener parent,PriceRow product,JPopupMenu menu)
    {
        this.parent = parent;
        this.product = product;
        this.menu = menu;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        boolean done = false;
        if (Dialogs.confirm(this.parent.panel,"Doriti sa stergeti acest produs", DialogOption.confirmare))
        {
            RestLogic.getInstance();
            done = RestLogic.deleteProduct(this.product, this.parent.panel);
        }
        // The popup is hidden whether the user declined, the delete failed or it succeeded.
        this.menu.setVisible(false);
        
        if (done)
        {
            this.parent.report.reload();
        }
    }
}
