/*
 * Starts one ECR thread for each logical ECR number given on the command line. All of them use the
 * first open order and the first card user known to RestLogic. Orders are narrowed to a location
 * when -location names one that RestLogic finds. If no orders or no card users exist, init logs an
 * error and starts nothing.
 */
package ro.ixsanix.restaurant.modules.datecsonline;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;

import unnamed.EcrHandler;
import unnamed.CardUser;
import unnamed.CommandLineArgs;
import unnamed.Location;
import unnamed.RestaurantModule;
import unnamed.AppUtils;
import unnamed.EcrThread;
import unnamed.AppConfig;
import unnamed.RestOrder;

public class Module implements RestaurantModule {

    private RestLogic restLogic = RestLogic.getInstance();

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void init(String[] args, Hashtable hashtable) {
        Vector restOrderGroups = restLogic.getRestOrders();
        String locationCode = CommandLineArgs.getArgument("-location", args, "");
        Location location;
        // With the default empty code, or a name RestLogic cannot find, the full order list from
        // before is kept.
        if ((location = restLogic.findLocationByName(locationCode)) != null) {
            restOrderGroups = restLogic.getRestOrdersForLocation(location.id);
        }
        Vector cardUsers = restLogic.getCardUsers();
        if (restOrderGroups.isEmpty() || cardUsers.isEmpty()) {
            Logger.logError(this, "datecsonline: nu exista comenzi deschise sau utilizatori");
            return;
        }
        // Only the first order and the first card user are used, and every EcrHandler built below
        // shares them.
        RestOrder restOrder = (RestOrder) restOrderGroups.elementAt(0);

        CardUser cardUser = (CardUser) cardUsers.elementAt(0);

        String ecrNr = CommandLineArgs.getArgument("-ecrNrLogic", args, "1");
        // For example, "-ecrNrLogic 1,2" yields items ["1","2"], so two threads start, for ECR 1
        // and ECR 2.
        Vector items = AppUtils.splitToVector(ecrNr, ',');
        // one thread per logical ECR number
        for (int j = 0; j < items.size(); j++) {
            // A non-numeric entry throws here, after threads for the earlier entries have already
            // started.
            int ecr = Integer.parseInt((String) items.elementAt(j));
            final EcrThread ecrThread = new EcrThread(new EcrHandler(restLogic, cardUser, restOrder), ecr, AppConfig.getInstance().ecrSettings);
            // Overwritten on each pass, so after the loop the field refers to the thread for the
            // last listed number.
            restLogic.ecrThread = ecrThread;
            ecrThread.start();
        }
    }

}
