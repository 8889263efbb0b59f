/*
 * Starts a periodic stock export. init reads a JSON configuration with Gson and, if it loads,
 * initializes the exporter and schedules an export task on a background timer, using the
 * configuration's start delay and interval. A missing or unreadable file only logs an error and
 * leaves the module inactive.
 */
package ro.ixsanix.restaurant.modules.stockmomentanexport;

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

import unnamed.StockMomentanExporter;
import unnamed.StockMomentanExportTask;
import unnamed.CommandLineArgs;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void init(String[] args, Hashtable ht) {
        // The file name comes from the -stockmomentanexportconfigfile argument, defaults to
        // stock_momentan_export_config.json, and is resolved under the launcher's base directory.
        String configurationPathname = CommandLineArgs.getArgument("-stockmomentanexportconfigfile", args, "stock_momentan_export_config.json");
        configurationPathname = XmlLauncher.baseDir + File.separator + configurationPathname;
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).create();
        StockMomentanExportConfiguration stockMomentanExportConfiguration = null;
        try (FileReader reader = new FileReader(configurationPathname)) {
            stockMomentanExportConfiguration = gson.fromJson(reader, StockMomentanExportConfiguration.class);
        } catch (IOException e) {
            Logger.logError(this, "File " + configurationPathname + " missing . Module disabled !!");
            Logger.logException(this, e);
        }
        if (stockMomentanExportConfiguration != null) {
            StockMomentanExporter.init();
            // A daemon timer does not keep the JVM alive at shutdown.
            Timer t = new java.util.Timer(true);//pe background

            StockMomentanExportTask stockMomentanExportTask = new StockMomentanExportTask(stockMomentanExportConfiguration);
            // Fixed-delay scheduling: with the defaults, the first run starts after 5000 ms and
            // each later run starts 90000 ms after the previous run actually began, so late runs
            // shift all the runs that follow.
            t.schedule(stockMomentanExportTask, stockMomentanExportConfiguration.getDelayedStartMillis(),stockMomentanExportConfiguration.getMillisBetweenRequests());
        }
    }

}
