/*
 * Each constant is the CacheLoader for one kind of object the accounting export looks up, and
 * CacheRegistry registers a constant under its own name the first time that kind is asked for.
 * Most loaders go through row, which runs a one-parameter query on the current thread's connection
 * and maps only the first row, or gives null when there is none. The registry keeps only non-null
 * results, so a key whose loader finds nothing is queried again on every lookup. Any SQLException
 * comes out as an IllegalStateException.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;

/**
 * The kinds of objects the accounting export looks up by key through CacheRegistry, each with its loader.
 */
public enum CacheKey implements CacheLoader {
	/** a person's CNP, by the person */
	PERSON_CODE {
		public Object load(Object key) {
			// The key is the person object itself, not an id; the CNP is found by its client id
			// and is null when persoane_fizice has no row for it.
			return string("select cnp from persoane_fizice where id_client = ?", ((ClientPersFizica) key).getId());
		}
	},
	CLIENT {
		public Object load(Object key) {
			return ClientManager.getInstance().getClient((Integer) key);
		}
	},
	WAREHOUSE {
		public Object load(Object key) {
			return row("select * from magazii where id = ?", key, rs -> {
				StockEntry s = new StockEntry();
				s.id = rs.getInt("id");
				s.name = rs.getString("label");
				s.locationCode = rs.getString("cod_locatie");
				s.goodsAccount = rs.getString("cont_marfa");
				s.rawAccount = rs.getString("cont_mp");
				return s;
			});
		}
	},
	VAT {
		public Object load(Object key) {
			return row("select * from tva where id = ?", key, rs -> {
				VatEntity v = new VatEntity();
				v.id = rs.getInt("id");
				v.rate = rs.getDouble("rate");
				v.code = rs.getString("casa_marcat");
				return v;
			});
		}
	},
	STOCK {
		public Object load(Object key) {
			return row("select * from stocks where id = ?", key, rs -> {
				Stock s = new Stock(rs.getInt("id"), rs.getString("label"), rs.getDouble("sell_price"), rs.getInt("id_unit"));
				// The article type is not a constructor argument, so it is set on the built Stock
				// afterwards.
				s.setIdTipArticol(rs.getInt("id_tip_articol"));
				return s;
			});
		}
	},
	ARTICLE_TYPE {
		public Object load(Object key) {
			return row("select * from tipuri_articole where id = ?", key, rs -> {
				ArticleType t = new ArticleType();
				t.id = rs.getInt("id");
				t.code = rs.getString("cod");
				// The stored number is used as an index into the enum's declaration order, so 0
				// gives the first constant; a number outside that range throws
				// ArrayIndexOutOfBoundsException.
				t.stockType = TIP_STOCK_DEVER.values()[rs.getInt("tip_stock_dever")];
				t.debitAccount = rs.getString("cont_debit");
				t.creditAccount = rs.getString("cont_credit");
				return t;
			});
		}
	},
	/** a table: its location (tableId) and name */
	TABLE {
		public Object load(Object key) {
			return row("select * from mese where id = ?", key, rs -> {
				// RestOrder only carries the two values here: tableId gets the table's location
				// (id_location), not the table's own id, and the key is the row in mese.
				RestOrder t = new RestOrder();
				t.tableId = rs.getInt("id_location");
				t.tableName = rs.getString("nume");
				return t;
			});
		}
	},
	LOCATION {
		public Object load(Object key) {
			return row("select * from locations where id = ?", key, rs -> {
				Location l = new Location();
				l.id = rs.getInt("id");
				l.name = rs.getString("name");
				l.revenueCode = rs.getString("revenue_code");
				l.priceListId = rs.getInt("id_lista_preturi");
				return l;
			});
		}
	},
	ORDER_DOCUMENT_ID {
		public Object load(Object key) {
			return RestLogic.getInstance().getDocumentId(3, (Integer) key);
		}
	},
	/** a product's category */
	PRODUCT_GROUP {
		public Object load(Object key) {
			// The cached value is the product's category id, an Integer, not the product.
			return ProductCatalog.getInstance().getProduct((Integer) key).getIdCategorie();
		}
	},
	/** a category, with its name as code */
	GROUP {
		public Object load(Object key) {
			CategoryEntity c = ProductCatalog.getInstance().getCategory((Integer) key);
			// The code is set to the name on the object the catalog returned, so the export sees a
			// category's name as its code.
			c.code = c.name;
			return c;
		}
	},
	INVOICE_DOCUMENT_ID {
		public Object load(Object key) {
			return RestLogic.getInstance().getDocumentId(4, (Integer) key);
		}
	},
	/** the stock item a product is made of, or -1 */
	PRODUCT_STOCK {
		public Object load(Object key) {
			return StockLogic.getInstance().getStockItemId((Integer) key);
		}
	},
	PRODUCT {
		public Object load(Object key) {
			return ProductCatalog.getInstance().getProduct((Integer) key);
		}
	},
	PRODUCT_ARTICLE_TYPE {
		public Object load(Object key) {
			// Coalesce turns a product with no article type into -1. A key with no products row
			// still gives null, which the registry does not keep.
			return row("select coalesce(id_tip_articol, -1) from products where id = ?", key, rs -> rs.getInt(1));
		}
	},
	UNIT {
		public Object load(Object key) {
			return row("select * from units where id = ?", key, rs -> {
				UnitEntity u = new UnitEntity();
				u.id = rs.getInt("id");
				u.name = rs.getString("name");
				u.symbol = rs.getString("symbol");
				u.code = rs.getString("code");
				return u;
			});
		}
	};

	private interface RowMapper {
		Object map(ResultSet rs) throws SQLException;
	}

	/**
	 * Only the first row is mapped. Closing the statement at the end of the try also closes its
	 * result set.
	 */
	private static Object row(String sql, Object key, RowMapper mapper) {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement(sql)) {
			ps.setObject(1, key);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? mapper.map(rs) : null;
		} catch (SQLException e) {
			// The checked exception is wrapped so the load method can keep the CacheLoader
			// signature, which declares none.
			throw new IllegalStateException(e);
		}
	}

	private static String string(String sql, Object key) {
		return (String) row(sql, key, rs -> rs.getString(1));
	}
}
