/*
 * Mounts the menu web application on the shared Jetty server found in the services table, and
 * offers no GUI panels; init logs any failure rather than passing it on.
 */
package ro.ixsanix.restaurant.modules.meniupda;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;

import unnamed.RestaurantModule;

public class Module implements RestaurantModule {
    @Override
    public final void init(String[] params, Hashtable services) {
        try {
            // A missing key leaves jetty null, so the call below throws NullPointerException,
            // which the general Exception branch logs.
            Server jetty = (Server) services.get("Runtime_Jetty_Key");
            String appName = "/meniupda";

            String warPath = "./webapps/meniupda/";
            // The path is relative to the working directory.
            jetty.addWebApplication(appName, warPath);
        } catch (IllegalArgumentException e) {
            Logger.logException(this, e);
        } catch (IOException e) {
            Logger.logException(this, e);
        } catch (Exception e) {
            Logger.logException(this, e);
        }
    }

    @Override
    public final Collection getPanels() {
        return null;
    }
}
