package ro.ixsanix.restaurant.modules.remote;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

  @Override
  public final Collection getPanels() {
    Vector panels = null;
    return panels;
  }

  @Override
  public final void init(String[] args, Hashtable additionalGuiProperties) {
  }
}
