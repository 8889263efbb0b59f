/*
 * A module that contributes no panels, returning null from getPanels, and whose init does nothing.
 */
package ro.ixsanix.restaurant.modules.remote;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

  @Override
  public final Collection getPanels() {
    return null;
  }

  @Override
  public final void init(String[] args, Hashtable additionalGuiProperties) {
  }
}
