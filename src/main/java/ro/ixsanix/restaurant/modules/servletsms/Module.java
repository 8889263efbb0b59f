/*
 * Mounts the servletSms web application from ./webapps/servletSms/ on the shared Jetty server, but
 * only when the "-url" argument passes Validators.correctString. Any failure is logged and not
 * rethrown, so startup goes on without the application.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import org.mortbay.jetty.Server;

import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.CommandLineArgs;
import unnamed.RestaurantModule;

@Deprecated
public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void init(String[] args, Hashtable ht) {
        String url = CommandLineArgs.getArgument("-url", args, null);
        // The url value only gates the mounting and is not used afterward.
        if (Validators.correctString(url)) {
            try {
                // Without a server under this key, the cast value is null, and the resulting
                // exception reaches the last catch and is only logged.
                Server server = (Server) ht.get("Runtime_Jetty_Key");
                server.addWebApplication("/servletSms", "./webapps/servletSms/");
            } catch (IllegalArgumentException ex) {
                Logger.logException(this, ex);
            } catch (IOException ex) {
                Logger.logException(this, ex);
            } catch (Exception ex) {
                Logger.logException(this, ex);
            }
        }
    }

}
