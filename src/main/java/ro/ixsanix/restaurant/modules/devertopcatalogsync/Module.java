/*
 * Loads devertop_catalog_sync.json from the launcher's config directory at init and hands the
 * parsed DeverTopCatalogSyncConfigs to the shared CatalogExporter instance. The module adds no
 * panels.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.xmllauncher.XmlLauncher;

import unnamed.CatalogExporter;
import unnamed.CommandLineArgs;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

    @Override
    public final Collection getPanels() {
        /**
         * nothing to do here
         */
        return null;
    }

    @Override
    public final void init(String[] args, Hashtable initProperties) {
        try {
            // File.separator joins the name to configDir, so the file must sit directly in that
            // directory.
            DeverTopCatalogSyncConfigs configs = (DeverTopCatalogSyncConfigs) CommandLineArgs.readJson(XmlLauncher.configDir + File.separator + "devertop_catalog_sync.json", DeverTopCatalogSyncConfigs.class);
            CatalogExporter.getInstance().configs = configs;
        } catch (IOException exp) {
            // A read failure is only printed and init returns normally, so the exporter keeps
            // whatever configs it held before.
            exp.printStackTrace();
        }
    }

}
