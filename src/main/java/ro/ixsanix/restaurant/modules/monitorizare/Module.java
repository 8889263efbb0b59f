/*
 * Hooks the alerts panel to the restaurant logic singleton and advertises that panel by class name
 * under the "Monitorizare" title.
 */
package ro.ixsanix.restaurant.modules.monitorizare;

import ro.ixsanix.monitor.gui.AlertePanel;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.PanelDescriptor;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {
	@Override
	public final void init(String[] params, Hashtable services) {
        // actionsImpl is static, so this setting applies to every AlertePanel.
        AlertePanel.actionsImpl = RestLogic.getInstance();
    }
	
	@Override
	public final Collection getPanels() {
		// Each call builds a new Vector holding one descriptor.
		Vector v = new Vector();
        v.add(new PanelDescriptor(
                "ro.ixsanix.monitor.gui.AlertePanel", "Monitorizare"));    
        return v;
	}
}
