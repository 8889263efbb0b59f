/*
 * Registers a single Retail panel. init does nothing, so command-line arguments have no effect on
 * this module.
 */
package ro.ixsanix.restaurant.modules.retail;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.PanelDescriptor;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

  @Override
  public final Collection getPanels() {
    Vector panels = new Vector();
    PanelDescriptor panel = new PanelDescriptor("ro.ixsanix.restaurant.gui.retail.RetailMain", "Retail");
    panels.add(panel);
    return panels;
  }

  @Override
  public final void init(String[] args, Hashtable additionalGuiProperties) {

  }
}
