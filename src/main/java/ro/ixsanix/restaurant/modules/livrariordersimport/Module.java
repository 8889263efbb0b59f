/*
 * Turns on order import in the deliveries panel through a static flag, then starts the import
 * runner during module initialization; it supplies no panels of its own.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.LivrariOrdersImportRunner;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void init(String[] params, Hashtable data) {
        // The flag is set before the runner starts, and params and data are ignored.
        LivrariMainPanel.ordersImportEnabled = true;
        LivrariOrdersImportRunner.run();
    }
}
