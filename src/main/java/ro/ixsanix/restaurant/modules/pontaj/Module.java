/*
 * Offers one panel, named Pontaj and given by class name, to the plugin host; init needs no
 * arguments or properties and does nothing.
 */
package ro.ixsanix.restaurant.modules.pontaj;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.PanelDescriptor;
import unnamed.PluginModule;

public class Module implements PluginModule { 
	
	@Override
	public final Collection getPanels() { 
		Vector vector = new Vector();
		
		vector.add(new PanelDescriptor("ro.ixsanix.pontaj.gui.PontajPanel", "Pontaj"));
		return vector;
	} 
	
	@Override
	public final void init(String[] args, Hashtable properties) { 
		
	}
	
}
