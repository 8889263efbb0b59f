package ro.ixsanix.stocks;

import static unnamed.TransactionManager.prepare;
import static unnamed.TransactionManager.queryInt;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.db.CategoriesImpl;
import ro.ixsanix.utils.units.db.UnitsImpl;

import unnamed.BaseService;
import unnamed.DbConnection;
import unnamed.CategoryEntity;
import unnamed.ProductCatalog;
import unnamed.StockEntry;
import unnamed.StockLine;
import unnamed.TransactionManager;
import unnamed.UnitEntity;

/**
 * Stock items, the products made of them and the stores' quantities, in the calling thread's transaction.
 */
public class StockLogic extends BaseService {
	/** how a document's order is handled */
	public enum COMANDA_TYPE {
		EFECTUAT
	}

	/**
	 * Created on the first call; synchronized so that two threads cannot each create their own
	 * instance.
	 */
	private static StockLogic instance;

	public static synchronized StockLogic getInstance() {
		if (instance == null)
			instance = new StockLogic();
		return instance;
	}

	/**
	 * @return the stock item the product is made of, or -1 (a service)
	 */
	public int getStockItemId(int productId) {
		return queryInt("select id_stock from produse_finite where id_product = ?", productId);
	}

	/**
	 * @return the product made of the stock item, or -1 (a raw material)
	 */
	public int getProductIdByStock(int stockId) {
		// This is the reverse of getStockItemId and reads the same produse_finite link rows.
		return queryInt("select id_product from produse_finite where id_stock = ?", stockId);
	}

	public Stock getStockItem(int stockId) {
		// If no stocks row has this id, the method returns null instead of throwing.
		try (PreparedStatement ps = prepare("select * from stocks where id = ?")) {
			ps.setInt(1, stockId);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? new Stock(rs.getInt("id"), rs.getString("label"), rs.getDouble("sell_price"), rs.getInt("id_unit")) : null;
		} catch (SQLException e) {
			// The SQLException is wrapped in an unchecked exception, so callers do not declare it.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the stock item the product is made of, or null
	 */
	public Stock getStock(int productId) {
		// A service's -1 is passed on as a stock id; when no row has that id, the result is null.
		return getStockItem(getStockItemId(productId));
	}

	/**
	 * Sets the product's own price (prices table), changed at the date, committed; with notify, tells the product listeners (event 2).
	 */
	public void setProductPrice(int productId, double price, java.util.Date date, boolean notify) {
		TransactionManager db = TransactionManager.getInstance();
		try (PreparedStatement update = prepare("update prices set price = ? where id_product = ?");
				PreparedStatement changed = prepare("update products set last_updated = ? where id = ?")) {
			update.setDouble(1, price);
			update.setInt(2, productId);
			// Update first and insert only when no row changed, so a product keeps a single prices
			// row.
			if (update.executeUpdate() == 0) {
				try (PreparedStatement insert = prepare("insert into prices (id_product, price) values (?, ?)")) {
					insert.setInt(1, productId);
					insert.setDouble(2, price);
					insert.execute();
				}
			}
			// last_updated takes the date passed in, not the current time.
			changed.setTimestamp(1, new java.sql.Timestamp(date.getTime()));
			changed.setInt(2, productId);
			changed.execute();
			// The in-memory catalog and the listeners change only after the commit has succeeded.
			// An SQLException before that point leaves both untouched.
			db.commit();
			ProductCatalog.getInstance().setProductPrice(productId, price);
			if (notify)
				notifyListeners(2);
		} catch (SQLException e) {
			ro.prinezo.utils.noarch.Logger.logException(this, e);
		} finally {
			// The connection is released on every path, including after a failed statement.
			db.release();
		}
	}

	/**
	 * @return true when the stock item's article type is goods (marfa)
	 */
	public boolean isMerchandise(int stockId) {
		// The stored number is compared with the enum's ordinal. Reordering the TIP_STOCK_DEVER
		// constants changes what every stored value means.
		return queryInt("select t.tip_stock_dever from stocks s inner join tipuri_articole t on t.id = s.id_tip_articol where s.id = ?", stockId)
				== TIP_STOCK_DEVER.MARFA.ordinal();
	}

	/**
	 * @return the stock item's sale price (with VAT) at the date
	 */
	public double getStockValueAt(int stockId, java.util.Date date) {
		Stock s = getStockItem(stockId);
		return s == null ? 0 : s.sellPrice;
	}

	/**
	 * There is no commit here, so the change joins the caller's transaction. An unknown id updates
	 * nothing and raises no error.
	 */
	public void setStockItemPrice(int stockId, double price) throws SQLException {
		try (PreparedStatement ps = prepare("update stocks set sell_price = ? where id = ?")) {
			ps.setDouble(1, price);
			ps.setInt(2, stockId);
			ps.execute();
		}
	}

	/**
	 * Adds a product made of a new stock item, in the category, with its barcodes and the unit of this name (added when missing).
	 */
	public Product createProduct(CategoryEntity category, double price, String name, Vector<String> barcodes, String unit) throws SQLException {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		UnitsImpl units;
		// Registers the units DAO on this connection when it has none yet, then asks for it again.
		while ((units = (UnitsImpl) tm.getDao(UnitsImpl.class, conn)) == null)
			tm.registerDao(UnitsImpl.class.getName(), conn);
		UnitEntity u = units.findByName(unit);
		int unitId;
		if (u != null) {
			unitId = u.id;
		} else {
			units.insert(unit);
			// This is read right after the unit insert, before the stocks insert changes the
			// connection's last insert id.
			unitId = conn.getLastInsertId();
			units.registerName(unit, unitId);
		}
		int stockId;
		// The stock row comes first because the produse_finite link needs both the stock id and
		// the product id. Nothing is committed here.
		try (PreparedStatement ps = prepare("insert into stocks (label, sell_price, id_unit) values (?, ?, ?) returning id")) {
			ps.setString(1, name);
			ps.setDouble(2, price);
			ps.setInt(3, unitId);
			ResultSet rs = ps.executeQuery();
			rs.next();
			stockId = rs.getInt(1);
		}
		CategoriesImpl catalog = ProductCatalog.getInstance().getCategories();
		Product p = catalog.insertProduct(name, category.id);
		// This link row is what getStockItemId and getProductIdByStock read later.
		try (PreparedStatement ps = prepare("insert into produse_finite (id_product, id_stock) values (?, ?)")) {
			ps.setInt(1, p.getId());
			ps.setInt(2, stockId);
			ps.execute();
		}
		catalog.insertBarcodes(p.getId(), barcodes);
		return p;
	}

	/**
	 * Takes the quantity of the product's stock item out of the first store (negative: puts it back); a service has none.
	 */
	public void discharge(int productId, double quantity) {
		int stockId = getStockItemId(productId);
		// Services (-1), and also id 0, change no quantity.
		if (stockId <= 0)
			return;
		// The first store is the one with the smallest id. Because of "having count(*) > 0", no
		// row is selected when there are no stores, so nothing is inserted. On conflict the
		// quantity is added: existing 10 with quantity 3 gives 10 + (-3) = 7. A new row starts at
		// -3.
		try (PreparedStatement ps = prepare("insert into stocuri_magazii (id_magazie, id_stock, cantitate) select min(id), ?, ? from magazii having count(*) > 0 "
				+ "on conflict (id_magazie, id_stock) do update set cantitate = stocuri_magazii.cantitate + excluded.cantitate")) {
			ps.setInt(1, stockId);
			ps.setDouble(2, -quantity);
			ps.execute();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public Vector<StockEntry> getStores() {
		Vector<StockEntry> stores = new Vector<>();
		// Ordered by id, so the first entry is the store that discharge takes quantities from.
		try (PreparedStatement ps = prepare("select id, label from magazii order by id")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				StockEntry s = new StockEntry();
				s.id = rs.getInt("id");
				s.name = rs.getString("label");
				stores.add(s);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return stores;
	}

	public Vector<StockLine> getStockLines(int storeId) {
		Vector<StockLine> lines = new Vector<>();
		// Returns only the stock items that have a row in this store, in no fixed order.
		try (PreparedStatement ps = prepare("select id_stock, cantitate from stocuri_magazii where id_magazie = ?")) {
			ps.setInt(1, storeId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				StockLine l = new StockLine();
				l.stockId = rs.getInt("id_stock");
				l.quantity = rs.getDouble("cantitate");
				lines.add(l);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return lines;
	}
}
