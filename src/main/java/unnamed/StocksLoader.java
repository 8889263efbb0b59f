package unnamed;

import ro.ixsanix.stocks.StockLogic;

/**
 * Stock items by id, for the catalog export.
 */
public class StocksLoader implements CacheLoader {
	public Object load(Object key) {
		return StockLogic.getInstance().getStockItem((Integer) key);
	}
}
