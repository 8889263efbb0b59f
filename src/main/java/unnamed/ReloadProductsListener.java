/*
 * Asks for confirmation in a dialog parented on the given component, and reloads products through
 * the ProductCatalog instance only if the user confirms; declining changes nothing.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ReloadProductsListener implements ActionListener {
    private Component parent;

    public ReloadProductsListener(Component parent) {
        this.parent = parent;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (Dialogs.confirm(parent, "Reincarcam produsele", DialogOption.confirmare)) {
            ProductCatalog.getInstance().reloadProducts();
        }
    }
}
