/*
 * When the "simplestocks" license is enabled, hooks stock handling into the order logic by
 * registering listeners for deleted orders and for added or removed lines, and installs a new
 * stock factory in the shared configuration. Otherwise init changes nothing.
 */
package ro.ixsanix.restaurant.modules.simplestocks;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.StockListener;
import unnamed.StockObjectAddedListener;
import unnamed.StockObjectRemovedListener;
import unnamed.StockFactory;
import unnamed.RestaurantModule;
import unnamed.LicenseManager;
import unnamed.RestaurantConfig;

public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void init(String[] args, Hashtable ht) {
        // The license manager is initialized here, before the license check reads it.
        LicenseManager.init();
        if (LicenseManager.isEnabled("simplestocks")) {
            RestLogic.getInstance().addObjectListener(new StockListener(), RestLogic.ORDER_DELETED);
            RestLogic.getInstance().addObjectListener(new StockObjectAddedListener(), RestLogic.LINE_ADDED);
            RestLogic.getInstance().addObjectListener(new StockObjectRemovedListener(), RestLogic.LINE_REMOVED);

          RestaurantConfig.getInstance().stockFactory = StockFactory.create() ;
        }
    }

}
