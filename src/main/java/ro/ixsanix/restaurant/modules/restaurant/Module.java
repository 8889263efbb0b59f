/*
 * Registers a single Restaurant panel. init copies command-line options into static fields of
 * TouchMain2: comma-separated location and section lists, which default to an empty string, and
 * three boolean flags.
 */
package ro.ixsanix.restaurant.modules.restaurant;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.gui.touch2.TouchMain2;

import unnamed.AppUtils;
import unnamed.CommandLineArgs;
import unnamed.PanelDescriptor;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

  @Override
  public final Collection getPanels() {
    Vector panels = new Vector();

    PanelDescriptor panel = new PanelDescriptor("ro.ixsanix.restaurant.gui.restaurant.RestaurantMain", "Restaurant");
    panels.add(panel);

    return panels;
  }

  @Override
  public final void init(String[] args, Hashtable additionalGuiProperties) {
    String locationList = CommandLineArgs.getArgument("-locations", args, "");
    String sectionList = CommandLineArgs.getArgument("-sectii", args, "");

    Vector locations = AppUtils.splitToVector(locationList, ',');
    Vector sections = AppUtils.splitToVector(sectionList, ',');

    TouchMain2.locations = locations;
    TouchMain2.sections = sections;

    String arg = CommandLineArgs.getArgument("-controller", args, "true");
    // -controller defaults to "true" and is stored inverted as noController. Boolean.valueOf is
    // true only for "true" in any case, so a value such as "yes" sets noController to true.
    TouchMain2.noController = !Boolean.valueOf(arg).booleanValue();

    arg = CommandLineArgs.getArgument("-automarcaj", args, "false");
    // Uses the same parse rule as above with a default of false, and -deleteallplateau below works
    // the same way.
    TouchMain2.autoMarcaj = Boolean.valueOf(arg).booleanValue();

    arg = CommandLineArgs.getArgument("-deleteallplateau", args, "false");
    TouchMain2.deleteAllPlateau = Boolean.valueOf(arg).booleanValue();
  }
}
