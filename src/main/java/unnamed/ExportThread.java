/*
 * Each minute, once the exporter has its configs, pushes the changed stock quantities to an
 * external catalog through CatalogExporter. It also sends the ids in deletedProducts to each push
 * alias. An id is removed from the set only after every alias reports it exported; the others are
 * retried on the next pass.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import ro.prinezo.utils.noarch.Logger;

/**
 * Every minute, once the module gave the exporter its configs: pushes the changed stock quantities and the deleted products to DeverTop.
 */
final class ExportThread extends Thread {
	/**
	 * Shared with other threads that add deleted product ids, hence the concurrent set.
	 */
	static final Set<Integer> deletedProducts = ConcurrentHashMap.newKeySet();
	private final CatalogExporter exporter;

	ExportThread(CatalogExporter exporter) {
		super("DeverTop.ExportThread");
		this.exporter = exporter;
	}

	@Override
	public void run() {
		while (true) {
			try {
				// While the configs are missing it checks every second instead of every minute.
				sleep(exporter.configs == null ? 1000 : 60000);
			} catch (InterruptedException e) {
				return;
			}
			if (exporter.configs == null)
				continue;
			try {
				exporter.exportPeriodicStockQuantities(new Vector());
				if (!deletedProducts.isEmpty()) {
					// Works on a snapshot, so ids added during the export stay in the set for the
					// next pass.
					Set<Integer> ids = new HashSet<>(deletedProducts);
					Set<Integer> done = new HashSet<>(ids);
					for (String alias : exporter.getPushAliases()) {
						Set<Integer> exported = new HashSet<>();
						exporter.exportDeletedProducts(ids, alias, exported, "Produse sterse " + ids + " -> " + alias);
						// Keeps only ids every alias exported; e.g. ids {1, 2}, alias A exports
						// {1, 2} and B exports {1}, so only 1 is removed.
						done.retainAll(exported);
					}
					deletedProducts.removeAll(done);
				}
			} catch (RuntimeException e) {
				// A failed pass is logged and the loop carries on with the next minute.
				Logger.logError(this, "Exportul catre DeverTop a esuat", e);
			}
		}
	}
}
