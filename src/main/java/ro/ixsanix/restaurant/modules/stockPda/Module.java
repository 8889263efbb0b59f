/*
 * Mounts the stock web application from ./webapps/stock/ at /stock on the Jetty server stored in
 * the shared table under "Runtime_Jetty_Key". It adds no panels, and any failure is logged rather
 * than rethrown.
 */
package ro.ixsanix.restaurant.modules.stockPda;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void init(String[] args, Hashtable ht) {
        try {
            // A missing server gives null here, and the resulting exception is caught by the final
            // catch and logged.
            Server server = (Server) ht.get("Runtime_Jetty_Key");
            server.addWebApplication("/stock", "./webapps/stock/");
        } catch (IllegalArgumentException ex) {
            Logger.logException(this, ex);
        } catch (IOException ex) {
            Logger.logException(this, ex);
        } catch (Exception ex) {
            Logger.logException(this, ex);
        }
    }

}
