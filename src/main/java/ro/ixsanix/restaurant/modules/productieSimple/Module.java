/*
 * Registers one production panel and, in init, copies command-line settings into the shared
 * ProductieLogic singleton after linking it both ways with the RestLogic singleton. init reads
 * these settings in order: a grouping flag (default true), a required comma-separated list of read
 * ids, an optional list of write ids, a sort flag (default false), the notify statuses (default
 * "5,6,8") and a station name. If the read-id argument fails the check, init shows an error dialog
 * and throws ModuleException. By then the two singletons are already linked and groupProducts is
 * already set, but no ids have been assigned.
 */
package ro.ixsanix.restaurant.modules.productieSimple;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.CommandLineArgs;
import unnamed.Dialogs;
import unnamed.MessageType;
import unnamed.PanelDescriptor;
import unnamed.ProductieLogic;
import unnamed.ModuleException;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

  @Override
  public final Collection getPanels() {
    Vector panels = new Vector();
    PanelDescriptor panel = new PanelDescriptor("ro.ixsanix.productie.gui.SimpleProductieMain", "Productie");
    panels.add(panel);

    return panels;
  }

  @Override
  public final void init(String[] args, Hashtable additionalGuiProperties) throws ModuleException {
    ProductieLogic productieLogic = ProductieLogic.getInstance();
    // The two assignments cross-link the singletons, so each can reach the other through a field.
    RestLogic.getInstance().productieLogic = productieLogic;
    productieLogic.restLogic = RestLogic.getInstance();
    // Produse bon grupate sau nu - default true
    boolean groupProducts = true;
    String value = CommandLineArgs.getArgument("-productieGroupProducts", args);
    // A value that fails Validators.correctBoolean keeps the default of true rather than being
    // parsed as false.
    if (Validators.correctBoolean(value)) {
      groupProducts = Boolean.parseBoolean(value);
    }
    productieLogic.groupProducts = groupProducts;
    // IdStructuri pentru care citim comenzi si la care scriem comenzi (de exemplu sectia bucatarie citeste de la aceeasi
    // structura de la care citeste si chelnerul: 1,2,3,4 si scrie la structura angajat: 29).
    value = CommandLineArgs.getArgument("-productieReadIds", args);
    if (!Validators.correctString(value)) {
      Dialogs.showMessage(MessageType.ERROR, "SimpleProductie: parametrul \"-productieReadIds\""
        + " incorect. Modulul neincarcat", "Eroare la instantiere modul");
      throw new ModuleException("-productieReadIds");
    }

    Vector readIdsString = AppUtils.splitToVector(value, ',');
    Vector readIds = new Vector();
    for (int i = 0; i < readIdsString.size(); i++) {
      // Integer.parseInt is not guarded here, so an entry such as "1,a" throws
      // NumberFormatException out of init even after the read-id check passed.
      int readId = Integer.parseInt((String) readIdsString.elementAt(i));
      readIds.add(Integer.valueOf(readId));
    }

    Vector writeIdsString = new Vector();
    value = CommandLineArgs.getArgument("-productieWriteIds", args);
    Vector writeIds = new Vector();
    // Without -productieWriteIds, writeIds stays an empty Vector rather than null.
    if (Validators.correctString(value)) {
      writeIdsString = AppUtils.splitToVector(value, ',');
      for (int i = 0; i < writeIdsString.size(); i++) {
        int writeId = Integer.parseInt((String) writeIdsString.elementAt(i));
        writeIds.add(Integer.valueOf(writeId));
      }
    }

    productieLogic.readIds = readIds;
    // readIds and sectionIds share one Vector instance, so a change made through either field is
    // seen through both.
    productieLogic.sectionIds = readIds;
    productieLogic.writeIds = writeIds;

    boolean sorteazaDupaSectie = false;
    value = CommandLineArgs.getArgument("-sorteazaDupaSectie", args);
    if (Validators.correctBoolean(value)) {
      sorteazaDupaSectie = Boolean.parseBoolean(value);
    }
    productieLogic.sortByDepartment = sorteazaDupaSectie;

    /*
     * Statusurile pentru care se trimit notificari - implicit 5,6,8
     */
    String notifyArray[] = CommandLineArgs.getArgument("-productieNotifyStatuses", args, "5,6,8").split(",");
    // The default "5,6,8" adds statuses 5, 6 and 8 in turn. split does not trim, so "5, 6" fails
    // when parsing " 6".
    for (String notification : notifyArray) {
      productieLogic.addNotifyStatus(Integer.parseInt(notification));
    }
    // When -productieStationName is absent, CommandLineArgs.getDefaultStationName() supplies the
    // name.
    String stationName = CommandLineArgs.getArgument("-productieStationName", args, CommandLineArgs.getDefaultStationName());
    productieLogic.stationName = stationName;
  }
}
