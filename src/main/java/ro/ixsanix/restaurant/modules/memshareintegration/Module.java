/*
 * Starts an export integration from command-line arguments. It connects PrivoviaClient with the
 * server, user, password and owner, and requires both level titles before it initialises the
 * client. Once connected, it subscribes one MapSubmitter per recognised report type to the
 * EventHub. Every submitter registered here shares the one TaskExecutor instance, which is created
 * on first use.
 */
package ro.ixsanix.restaurant.modules.memshareintegration;

import java.util.Collection;
import java.util.Hashtable;

import ro.prinezo.utils.noarch.Logger;

import unnamed.CommandLineArgs;
import unnamed.Dialogs;
import unnamed.EventHub;
import unnamed.MapSubmitter;
import unnamed.PrivoviaClient;
import unnamed.MessageType;
import unnamed.ReportType;
import unnamed.RestaurantModule;
import unnamed.TaskExecutor;

public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        // Returns null: this module contributes no panels.
        return null;
    }

    @Override
    public final void init(String[] params, Hashtable services) {
        // read connection and export settings, then connect
        String ipServer = CommandLineArgs.getArgument("-ipserver", params);
        String username = CommandLineArgs.getArgument("-username", params);
        String password = CommandLineArgs.getArgument("-password", params);
        String owner = CommandLineArgs.getArgument("-owner", params);
        String exportChannels = CommandLineArgs.getArgument("-exportchannels", params, "");
        String levelOneTitle = CommandLineArgs.getArgument("-levelOneTitle", params);
        String levelTwoTitle = CommandLineArgs.getArgument("-levelTwoTitle", params);

        // The connection is attempted before the title check, so it happens even when the module
        // then stops because a title is missing.
        PrivoviaClient.connect(ipServer, username, password, owner);

        if (levelOneTitle == null || levelTwoTitle == null){
            Dialogs.showMessage(MessageType.mainFrame, "Setati level one si two - Modul PrivoviaIntegration",
                    "Modulul nu poate fi pornit");
            Logger.logDebug(this, "Modul PrivoviaIntegration levelOneTitle / levelTwoTitle nesetat - nu se face export");
            return;
        }
        PrivoviaClient.setLevelOneTitle(levelOneTitle);
        PrivoviaClient.setLevelTwoTitle(levelTwoTitle);
        PrivoviaClient.init();

        if (!PrivoviaClient.isConnected()){
            System.out.println("Not connected to privovia !");
            Logger.logDebug(this, "Not connected to privovia !");
            return;
        }

        // Channel names are separated by '-'. With the default empty value, the split yields one
        // empty name, which goes through the same lookup below.
        String[] chs = exportChannels.split("-");

        // Lazily creates the shared executor so that every submitter registered in the loop below
        // uses the same instance.
        if (TaskExecutor.instance == null) {
            TaskExecutor.instance = new TaskExecutor();
        }
        TaskExecutor taskExecutor = TaskExecutor.instance;

        for (String exportName : chs) {
            ReportType eType;
            // A name that ReportType.fromName does not resolve is only logged, and the remaining
            // channels are still registered.
            if ((eType = ReportType.fromName(exportName)) != null) {
                EventHub.getInstance().addObjectListener(
                        new MapSubmitter(taskExecutor, eType),
                        eType.eventType);
            } else {
                Logger.logDebug(taskExecutor, "ExportType '" + exportName
                        + "' not defined" + "\n");
            }
        }
    }
}
