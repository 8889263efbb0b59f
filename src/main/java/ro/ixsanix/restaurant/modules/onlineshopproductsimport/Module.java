/*
 * Reads a JSON import configuration from the launcher's base directory. When the configuration has
 * an import URL, it schedules a ProductImportTask on a daemon Timer using the configured start
 * delay and interval. A missing or unreadable file is logged, and nothing is scheduled.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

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
import ro.prinezo.utils.noarch.Validators;

import unnamed.CommandLineArgs;
import unnamed.ProductImportTask;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {
	
	@Override
	public final void init(String[] params, Hashtable services) {
		String importConfig = CommandLineArgs.getArgument("-productimportconfigfile", params, "product_import_config.json");
		// The default name "product_import_config.json" is joined to XmlLauncher.baseDir with the
		// platform separator.
		String importConfigFullPath = XmlLauncher.baseDir + File.separator + importConfig;
		try(FileReader reader = new FileReader(importConfigFullPath)){
			Gson gson = new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).create();
			OnlineShopProductsImportConfiguration productsImportConfiguration = gson.fromJson(reader, OnlineShopProductsImportConfiguration.class);
			// A null configuration, which Gson returns for an empty document, ends init without
			// logging anything.
			if (productsImportConfiguration==null) return;
			if (!Validators.correctString(productsImportConfiguration.importUrl)) {
				Logger.logError(this, "Import URL undefined but mandatory ! Will not start module !!");
				return;
			}
			// A daemon timer does not keep the JVM alive. Scheduling with a period repeats the
			// task with a fixed delay between runs, and the first run comes after
			// delayedStartMillis.
			Timer timer = new Timer(true);
			timer.schedule(new ProductImportTask(productsImportConfiguration),
					productsImportConfiguration.delayedStartMillis,
					productsImportConfiguration.millisBetweenRequests);
		}catch(IOException e){
			Logger.logError(this, "File " + importConfigFullPath + " missing . Module disabled !!");
			Logger.logException(this, e);
		}
	}

	@Override
	public final Collection getPanels() {
		return null;
	}
}
