/*
 * Loops on its own thread. Each pass asks RestLogic for the unexported order ids, has the owning
 * ErpSapRpssSync build batches for each alias, and posts each batch as JSON to that alias's URL.
 * Only orders that were in no failed post are marked exported. A RuntimeException in a pass is
 * logged and the loop still sleeps a minute; an interrupt during the sleep ends the thread.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportBatch;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportOrder;
import ro.prinezo.utils.noarch.Logger;

/**
 * Every minute: posts the closed orders not exported yet to the SAP sales receiver of each alias, one batch per POS,
 * and marks the orders every receiver took.
 */
final class SalesExportThread extends Thread {
	private final ErpSapRpssSync owner;

	SalesExportThread(ErpSapRpssSync owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Map<String, String> urls = owner.config.getExportSalesUrlsPerAlias();
		// Without configured URLs the thread ends at once and never exports.
		if (urls == null)
			return;
		while (true) {
			try {
				exportSales(urls);
			} catch (RuntimeException e) {
				Logger.logError(owner, "Exportul vanzarilor in SAP a esuat", e);
			}
			try {
				sleep(60000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	void exportSales(Map<String, String> urls) {
		TransactionManager tm = TransactionManager.getInstance();
		Gson gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
		try {
			List<Integer> orders = RestLogic.getInstance().getUnexportedOrders();
			if (orders.isEmpty())
				return;
			Set<Integer> failed = new HashSet<>();
			for (String alias : urls.keySet()) {
				Map<String, ErpSapByRpssExportBatch> batches = owner.buildExportBatches(alias, orders, owner.config.getStore(), owner.config.getDefaultVATs());
				for (ErpSapByRpssExportBatch batch : batches.values()) {
					// A null answer counts as a failure: every order of that batch stays
					// unexported, even if another alias accepted it.
					if (HttpUtils.post(urls.get(alias), gson.toJson(batch)) == null) {
						for (ErpSapByRpssExportOrder o : batch.getOrders())
							failed.add(o.getDeverOrderId());
					}
				}
			}
			for (Integer id : orders) {
				if (!failed.contains(id))
					RestLogic.getInstance().setExported(id);
			}
			tm.commit();
		} catch (SQLException e) {
			Logger.logException(owner, e);
		} finally {
			// release rolls back whatever was not committed, e.g. after an SQLException.
			tm.release();
		}
	}
}
