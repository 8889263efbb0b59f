/*
 * Adds a restaurant module with no panels. On init it sets up the license manager and, only if the
 * "descarcare" feature is enabled, starts a background DescarcareThread bound to the shared
 * RestLogic instance.
 */
package ro.ixsanix.restaurant.modules.descarcare;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.DescarcareThread;
import unnamed.RestaurantModule;
import unnamed.LicenseManager;

public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        // Returns null, not an empty collection, so callers must handle a null result.
        return null;
    }

    @Override
    public final void init(String args[], Hashtable properties) {
        LicenseManager.init();
        if (LicenseManager.isEnabled("descarcare")) {
            Thread thread = new DescarcareThread(RestLogic.getInstance());
            thread.start();
        }
    }
}
