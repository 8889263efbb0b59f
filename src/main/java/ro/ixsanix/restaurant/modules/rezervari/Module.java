/*
 * Offers the plugin host two panels, each named by class name and title. Start-up needs no setup.
 */
package ro.ixsanix.restaurant.modules.rezervari;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.PanelDescriptor;
import unnamed.PluginModule;

/**
 * The hotel screens: the stays report and the guest card.
 */
public class Module implements PluginModule {

	@Override
	public final Collection getPanels() {
		Vector vector = new Vector();
		// Panels are looked up by fully qualified class name, so moving or renaming a panel class
		// means changing this string too.
		vector.add(new PanelDescriptor("ro.ixsanix.restaurant.modules.rezervari.CazariReport", "Raport cazari"));
		vector.add(new PanelDescriptor("ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel", "Fisa client"));
		return vector;
	}

	/**
	 * Empty: the start-up arguments and properties are ignored.
	 */
	@Override
	public final void init(String[] args, Hashtable properties) {
	}
}
