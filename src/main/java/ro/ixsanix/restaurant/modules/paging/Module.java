/*
 * Adds a web application at context path /paging, served from ./webapps/paging/, to the Jetty
 * server found in the runtime table, and supplies no panels.
 */
package ro.ixsanix.restaurant.modules.paging;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.RestaurantModule;

public class Module implements RestaurantModule {
    @Override
    public final Collection getPanels()	{
        return null;
    }

    @Override
    public final void init(String[] params, Hashtable runtime) {
        // If the key is missing or holds another type, the call fails, is caught below and logged,
        // so init never throws.
        try {
            ((Server) runtime.get("Runtime_Jetty_Key")).addWebApplication("/paging", "./webapps/paging/");
        } catch (IllegalArgumentException e) {
            Logger.logException(this, e);
        } catch (IOException e) {
            Logger.logException(this, e);
        } catch (Exception e) {
            Logger.logException(this, e);
        }
    }
}
