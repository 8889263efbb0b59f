/*
 * Starts a PDA sync server from command-line options, passing it a list of sections, a list of
 * macards and a port (8091 by default). Each list comes from the comma-separated names given on
 * the command line, or from the type-1 defaults when the option is empty.
 */
package ro.ixsanix.restaurant.modules.pda5;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.PdaSyncServer;
import unnamed.CommandLineArgs;
import unnamed.RestaurantModule;
import unnamed.AppUtils;
import unnamed.ProductCatalog;

public class Module implements RestaurantModule {
    @Override
    public final Collection getPanels()	{
        return null;
    }

    @Override
    public final void init(String[] params, Hashtable runtime) {
        try {
            String arg_macards = CommandLineArgs.getArgument("-locations", params, "");
            String arg_sections = CommandLineArgs.getArgument("-sectii", params, "");

            // Type-1 sections are the default; when -sectii is given, this same vector is cleared
            // and refilled with the entries found for each listed name.
            Vector sections = ProductCatalog.getInstance().getSectionsByType(1);
            // explicitly listed sections replace the default ones
            if (Validators.correctString(arg_sections)) {
                sections.clear();

                Vector str_sections = AppUtils.splitToVector(arg_sections, ',');
                for (String section_str : (Vector<String>) str_sections) {
                    Object section = ProductCatalog.getInstance().findCategoryRef(section_str);
                    sections.add(section);
                }
            }

            // A non-numeric port throws NumberFormatException, a subclass of
            // IllegalArgumentException, so no server is started and the error is only logged.
            int port = Integer.parseInt(CommandLineArgs.getArgument("-pda4serverport", params, "8091"));
            Vector macards_names = AppUtils.splitToVector(arg_macards, ',');

            Vector macards;

            // The names are split first but are used only when -locations is non-empty; otherwise
            // getMacards(1) supplies the list.
            if (!Validators.correctString(arg_macards)) {
                 macards = RestLogic.getInstance().getMacards(1);
            } else {
                macards = RestLogic.getInstance().getMacardsByName(macards_names);
            }

            new PdaSyncServer(sections, macards, port);
        } catch (IllegalArgumentException e) {
            Logger.logException(this, e);
        } catch (Exception e) {
            Logger.logException(this, e);
        }
    }
}
