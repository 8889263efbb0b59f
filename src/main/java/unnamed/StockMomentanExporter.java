/*
 * Builds one flat row per stock line of each store from StockLogic and rounds quantities to the
 * configured decimals. It then posts the rows as JSON chunks, each carrying the date, its index
 * and the total row count. init must run before getInstance, which otherwise returns null. Posting
 * stops at the first chunk for which HttpUtils.post returns null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ro.ixsanix.restaurant.modules.stockmomentanexport.StockMomentanExportConfiguration;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.prinezo.utils.noarch.Logger;

/**
 * Sends the current quantity of each stock item in each store to the receiver, in chunks.
 */
public final class StockMomentanExporter {
	private static StockMomentanExporter instance;
	private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();

	public static synchronized void init() {
		if (instance == null)
			instance = new StockMomentanExporter();
	}

	public static StockMomentanExporter getInstance() {
		return instance;
	}

	/**
	 * @return the chunks the receiver took
	 */
	public int export(StockMomentanExportConfiguration cfg) {
		List<Map<String, Object>> rows = new ArrayList<>();
		StockLogic logic = StockLogic.getInstance();
		for (StockEntry store : logic.getStores()) {
			for (StockLine line : logic.getStockLines(store.id)) {
				Stock item = logic.getStockItem(line.stockId);
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("storeId", store.id);
				row.put("store", store.name);
				row.put("stockId", line.stockId);
				row.put("name", item.name);
				row.put("quantity", MathUtils.round(line.quantity, cfg.getStockMomentanDecimals()));
				rows.add(row);
			}
		}
		String date = new SimpleDateFormat(cfg.getStockMomentanDateFormat()).format(new Date());
		// A chunk size of 0 or less sends all rows in one chunk, and the max with 1 keeps the step
		// positive. E.g. 250 rows with size 100 give chunks 0, 1 and 2 of 100, 100 and 50 rows.
		int size = cfg.getStockMomentanChunkSize() > 0 ? cfg.getStockMomentanChunkSize() : Math.max(rows.size(), 1);
		int sent = 0;
		for (int from = 0; from < rows.size(); from += size) {
			Map<String, Object> chunk = new LinkedHashMap<>();
			chunk.put("date", date);
			chunk.put("index", from / size);
			chunk.put("totalCount", rows.size());
			chunk.put("stocks", rows.subList(from, Math.min(from + size, rows.size())));
			if (HttpUtils.post(cfg.getStockMomentanUploadURL(), gson.toJson(chunk), cfg.getRequestProperties()) == null) {
				Logger.logWarning(this, "Stocul momentan nu a fost trimis complet: " + sent + " parti trimise");
				break;
			}
			sent++;
		}
		// Counts only the successes before the first failure, e.g. a failure on chunk 2 returns 2.
		return sent;
	}
}
