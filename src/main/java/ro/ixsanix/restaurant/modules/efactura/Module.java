/*
 * Reads a JSON service configuration when the module starts and, if parsing gives a non-null
 * object, stores it on the shared DocumentManager singleton and starts a timer that runs a
 * DocumentManagerTask over and over. The file path comes from the "-efacturaconfigfile" argument
 * or a default name, resolved under the launcher's base directory. The module adds no panels.
 */
package ro.ixsanix.restaurant.modules.efactura;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Timer;

import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

import unnamed.CommandLineArgs;
import unnamed.RestaurantModule;
import unnamed.DocumentManager;
import unnamed.DocumentManagerTask;

public class Module implements RestaurantModule {

    @Override
    final public Collection getPanels() {
        return null;
    }

    @Override
    final public void init(String[] commandLine, Hashtable properties) {
        String configFileParameter = "-efacturaconfigfile";
        String defaultConfigFilePath = "efactura_config.json";
        String configFilePath = CommandLineArgs.getArgument(configFileParameter,commandLine,defaultConfigFilePath);
        // The value is joined by plain string concatenation, so it is always treated as relative
        // to the base directory.
        configFilePath = XmlLauncher.baseDir + File.separator + configFilePath;

        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).create();
        EFacturaServiceConfiguration config = null;
        try (FileReader reader = new FileReader(configFilePath)) {
            config = gson.fromJson(reader, EFacturaServiceConfiguration.class);
        } catch (IOException e) {
            Logger.logError(this, "File "+configFilePath+" missing . Module disabled !!");
            Logger.logException(this, e);
            // Returning here leaves no configuration stored and no timer scheduled, so the module
            // stays inactive.
            return;
        }

        // Gson returns null for an empty file; in that case nothing is stored or scheduled.
        if (null != config) {
            // The configuration is stored before scheduling, so the task finds it from its first
            // run.
            DocumentManager.getInstance().serviceConfiguration = config; // set the configuration

            DocumentManager manager = DocumentManager.getInstance();
            // initial delay of 30000 ms , period 60000 ms
            Timer timer = new Timer();
            // At a fixed rate, a run that starts late is followed by catch-up runs, so the average
            // stays one run per period.
            timer.scheduleAtFixedRate(new DocumentManagerTask(manager),30000L,60000L);
        }
    }

}
