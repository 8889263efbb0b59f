/*
 * Contributes no panels, returning null from getPanels. init only fetches the ReturoLogic
 * singleton and stores it in a field of the RestLogic singleton.
 */
package ro.ixsanix.restaurant.modules.returo2;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.ReturoLogic;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

  @Override
  public final Collection getPanels() {
    return null;
  }

  @Override
  public final void init(String[] args, Hashtable additionalGuiProperties) {
    ReturoLogic returoLogic = ReturoLogic.getInstance();
    RestLogic.getInstance().returoLogic = returoLogic;
  }
}
