/*
 * Offers one panel, named by class name with the title "Livrari", and during init copies
 * command-line options into static fields of LivrariMainPanel. The panel reads its settings from
 * those fields.
 */
package ro.ixsanix.restaurant.modules.erpsales;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.CommandLineArgs;
import unnamed.RestaurantModule;
import unnamed.PanelDescriptor;
import unnamed.AppUtils;

public class Module implements RestaurantModule {

	@Override
	final public Collection getPanels() 
	{
		Vector docs = new Vector();

		docs.add(new PanelDescriptor("ro.ixsanix.restaurant.gui.erpsales.ErpMainPanel", "Livrari"));
		
		return docs;
	}



	@Override
	final public void init(String[] commandLine, Hashtable properties) {
		// An absent argument gives the empty default, which is then split on commas.
		Vector locations = AppUtils.splitToVector(CommandLineArgs.getArgument("-livrarilocations", commandLine, ""), ','); 
		Vector sectii = AppUtils.splitToVector(CommandLineArgs.getArgument("-livrarisectii", commandLine, ""), ','); 
		LivrariMainPanel.locations = locations;
		LivrariMainPanel.sections = sectii;
		// Boolean.valueOf is true only for "true" in any case, so any other value, such as "yes",
		// hides the controller; it is shown by default.
		LivrariMainPanel.controllerHidden = !(Boolean.valueOf(CommandLineArgs.getArgument("-controller", commandLine, "true"))); // invert for hiding
		// Enabled only by "true" in any case; any other value, or an absent argument, leaves it
		// false.
		LivrariMainPanel.marcajOnly = Boolean.valueOf(CommandLineArgs.getArgument("-marcajonly", commandLine, "false"));
		LivrariMainPanel.refresh = Boolean.valueOf(CommandLineArgs.getArgument("-livrarirefresh", commandLine, "false"));
	}

}
