/*
 * Configures the shared ProductieLogic singleton from command-line arguments and offers one
 * production panel. init first links ProductieLogic and RestLogic to each other. It then reads
 * each argument in turn, turning comma-separated lists into Vectors of Integer, booleans into
 * flags and plain strings into fields. Last, it copies printer and zone settings from AppConfig
 * into static fields. An invalid -productieReadIds, -productieShowStatuses or
 * -productieModifyStatuses shows an error dialog and aborts with ModuleException, while most other
 * options fall back to defaults or keep the current value.
 */
package ro.ixsanix.restaurant.modules.productieQuick;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.productie.ProductieType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CommandLineArgs;
import unnamed.Dialogs;
import unnamed.MessageType;
import unnamed.PanelDescriptor;
import unnamed.ProductieButtons;
import unnamed.ProductieLogic;
import unnamed.ModuleException;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

  @Override
  public final Collection getPanels() {
    Vector panels = new Vector();
    // The descriptor names a class by its fully qualified name as a string and gives the title
    // "Productie".
    PanelDescriptor panel = new PanelDescriptor("ro.ixsanix.productie.gui.quick.QuickProductieMain", "Productie");
    panels.add(panel);

    return panels;
  }

  @Override
  public final void init(String[] args, Hashtable additionalGuiProperties) throws ModuleException {
    ProductieLogic productieLogic = ProductieLogic.getInstance();
    // The link is set both ways here, so each logic object holds a reference to the other.
    RestLogic.getInstance().productieLogic = productieLogic;
    productieLogic.restLogic = RestLogic.getInstance();
    // Produse bon grupate sau nu - default true
    boolean groupProducts = true;
    String value = CommandLineArgs.getArgument("-productieGroupProducts", args);
    // groupProducts stays true unless the argument passes Validators.correctBoolean, so an absent
    // value keeps grouping on.
    if (Validators.correctBoolean(value)) {
      groupProducts = Boolean.parseBoolean(value);
    }
    productieLogic.groupProducts = groupProducts;
    // IdStructuri pentru care citim comenzi si la care scriem comenzi (de exemplu sectia bucatarie citeste de la aceeasi
    // structura de la care citeste si chelnerul: 1,2,3,4 si scrie la structura angajat: 29).
    value = CommandLineArgs.getArgument("-productieReadIds", args);
    // Read ids are the only list with no default: a value failing correctString shows an error
    // dialog and stops the module load with ModuleException.
    if (!Validators.correctString(value)) {
      Dialogs.showMessage(MessageType.ERROR, "SimpleProductie: parametrul \"-productieReadIds\""
        + " incorect. Modulul neincarcat", "Eroare la instantiere modul");
      throw new ModuleException("-productieReadIds");
    }

    Vector readIdsString = AppUtils.splitToVector(value, ',');
    Vector readIds = new Vector();
    // Each comma-separated entry becomes an Integer, e.g. "1,2,3,4" gives [1, 2, 3, 4]; an entry
    // Integer.parseInt cannot read throws NumberFormatException, which init does not catch.
    for (int i = 0; i < readIdsString.size(); i++) {
      int readId = Integer.parseInt((String) readIdsString.elementAt(i));
      readIds.add(Integer.valueOf(readId));
    }

    Vector writeIdsString = new Vector();
    value = CommandLineArgs.getArgument("-productieWriteIds", args);
    Vector writeIds = new Vector();
    // Write ids are optional: without a valid value writeIds stays an empty Vector rather than
    // null.
    if (Validators.correctString(value)) {
      writeIdsString = AppUtils.splitToVector(value, ',');
      for (int i = 0; i < writeIdsString.size(); i++) {
        int writeId = Integer.parseInt((String) writeIdsString.elementAt(i));
        writeIds.add(Integer.valueOf(writeId));
      }
    }

    productieLogic.readIds = readIds;
    // sectionIds and readIds refer to the same Vector object, so a change made through one field
    // shows through the other.
    productieLogic.sectionIds = readIds;
    productieLogic.writeIds = writeIds;

    /*
     * Statusurile comenzilor afisate - implicit 1,5,6
     */

    value = CommandLineArgs.getArgument("-productieShowStatuses", args, "1,5,6");
    if (!Validators.correctString(value)) {
      Dialogs.showMessage(MessageType.ERROR, "SimpleProductie: parametrul \"-productieShowStatuses\" "
        + "incorect. Modulul neincarcat", "Eroare la instantiere modul");
      throw new ModuleException("-productieShowStatuses");
    }
    Vector showStatusesString = AppUtils.splitToVector(value, ',');
    Vector showStatuses = new Vector();
    for (int i = 0; i < showStatusesString.size(); i++) {
      int showStatus = Integer.parseInt((String) showStatusesString.elementAt(i));
      showStatuses.add(Integer.valueOf(showStatus));
    }

    productieLogic.showStatuses = showStatuses;

    /*
     * Statusuri pentru care se poate modifica comanda - implicit 1,5,6
     */

    value = CommandLineArgs.getArgument("-productieModifyStatuses", args, "1,5,6");
    if (!Validators.correctString(value)) {
      Dialogs.showMessage(MessageType.ERROR, "SimpleProductie: parametrul \"-productieModifyStatuses\" "
        + "incorect. Modulul neincarcat", "Eroare la instantiere modul");
      throw new ModuleException("-productieModifyStatuses");
    }
    Vector modifyStatusesString = AppUtils.splitToVector(value, ',');
    Vector modifyStatuses = new Vector();
    for (int i = 0; i < modifyStatusesString.size(); i++) {
      int modifyStatus = Integer.parseInt((String) modifyStatusesString.elementAt(i));
      modifyStatuses.add(Integer.valueOf(modifyStatus));
    }

    productieLogic.modifyStatuses = modifyStatuses;

    /*
     * Butoanele afisate
     */
    value = CommandLineArgs.getArgument("-productieShowButtons", args, "Zoom,Incep,Terminat,Servit,Detalii");
    // The button list is kept as the raw, unsplit string in a static field of ProductieButtons.
    ProductieButtons.buttons = value;

    /*
     * Filtre folosite
     */

    value = CommandLineArgs.getArgument("-productieFree1Filters", args);
    // Filters stay as strings, and an absent argument leaves free1Filters unchanged.
    if (Validators.correctString(value)) {
      Vector v = AppUtils.splitToVector(value, ',');
      productieLogic.free1Filters = v;
    }

    value = CommandLineArgs.getArgument("-servitTriggersNota", args);
    // Each of these flags is overwritten only when its argument passes correctBoolean; otherwise
    // ProductieLogic keeps its current value.
    if (Validators.correctBoolean(value)) {
      productieLogic.servitTriggersNota = Boolean.parseBoolean(value);
    }

    value = CommandLineArgs.getArgument("-servitTriggersIncasat", args);
    if (Validators.correctBoolean(value)) {
      productieLogic.servitTriggersIncasat = Boolean.parseBoolean(value);
    }

    value = CommandLineArgs.getArgument("-incepePrintsBonMarcaj", args);
    if (Validators.correctBoolean(value)) {
      productieLogic.incepePrintsBonMarcaj = Boolean.parseBoolean(value);
    }

    value = CommandLineArgs.getArgument("-terminatPrintsBonMarcaj", args);
    if (Validators.correctBoolean(value)) {
      productieLogic.terminatPrintsBonMarcaj = Boolean.parseBoolean(value);
    }

    value = CommandLineArgs.getArgument("-lastOrderFirst", args);
    if (Validators.correctBoolean(value)) {
      productieLogic.lastOrderFirst = Boolean.parseBoolean(value);
    }

    value = CommandLineArgs.getArgument("-controller", args, "true");
    // Boolean.valueOf is true only for "true" in any case, so the default leaves noController
    // false, while a value such as "yes" sets it to true.
    productieLogic.noController = !Boolean.valueOf(value).booleanValue();

    boolean sorteazaDupaSectie = false;
    value = CommandLineArgs.getArgument("-sorteazaDupaSectie", args);
    if (Validators.correctBoolean(value)) {
      sorteazaDupaSectie = Boolean.parseBoolean(value);
    }
    // Unlike the flags above, department sorting is reset to false on each init when the argument
    // is absent.
    productieLogic.sortByDepartment = sorteazaDupaSectie;

    value = CommandLineArgs.getArgument("-productieAlertCommand", args);
    if (Validators.correctString(value)) {
      productieLogic.alertCommand = value;
    }
    // Printer and zone settings are read from AppConfig once, at init, into static fields.
    ProductieLogic.productieBonPrinter = AppConfig.getInstance().productieBonPrinter;
    ProductieLogic.marcajPrinter = AppConfig.getInstance().marcajPrinter;
    ProductieLogic.secondaryPrinter = AppConfig.getInstance().secondaryPrinter;
    ProductieLogic.zone = AppConfig.getInstance().zone;

    ProductieLogic.kitchenPrinter = AppConfig.getInstance().kitchenPrinter;
    String productieModeString = CommandLineArgs.getArgument("-productieMode", args, ProductieType.RESTAURANT.name());
    // ProductieType.valueOf needs the exact constant name, and an unknown or differently cased
    // name throws IllegalArgumentException.
    ProductieLogic.productieMode = ProductieType.valueOf(productieModeString);

    /*
     * Generare sms nota la servit
     */
    value = CommandLineArgs.getArgument("-servitTriggersDeliverySms", args);
    if (Validators.correctBoolean(value)) {
      productieLogic.servitTriggersDeliverySms = Boolean.parseBoolean(value);
    }

    /*
     * Statusurile pentru care se trimit notificari - implicit 5,6,8
     */
    String notifyArray[] = CommandLineArgs.getArgument("-productieNotifyStatuses", args, "5,6,8").split(",");
    // This list uses String.split, so the default "5,6,8" adds statuses 5, 6 and 8 one by one, and
    // an entry with a surrounding space makes parseInt throw.
    for (String notification : notifyArray) {
      productieLogic.addNotifyStatus(Integer.parseInt(notification));
    }

    // The station name falls back to CommandLineArgs.getDefaultStationName when the argument is
    // absent.
    String stationName = CommandLineArgs.getArgument("-productieStationName", args, CommandLineArgs.getDefaultStationName());
    productieLogic.stationName = stationName;

  }
}
