package unnamed;

import static unnamed.TransactionManager.prepare;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.db.CategoriesImpl;

/**
 * The product catalog: products, categories and sections, read in the calling thread's transaction.
 * Products and prices once read are kept until refreshed.
 */
public class ProductCatalog extends BaseService {
	private static ProductCatalog instance;
	/**
	 * Missing products are never stored, since Hashtable takes no null. A product added later is
	 * therefore found on the next read.
	 */
	private final Hashtable<Integer, Product> products = new Hashtable<>();
	/** the prices read or set, by product */
	public final Hashtable<Integer, Double> prices = new Hashtable<>();

	public static synchronized ProductCatalog getInstance() {
		if (instance == null)
			instance = new ProductCatalog();
		return instance;
	}

	/**
	 * @return the catalog statements on the calling thread's connection
	 */
	public CategoriesImpl getCategories() {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		CategoriesImpl dao;
		// Gets the dao of the calling thread's connection, registering it there first when that
		// connection has none.
		while ((dao = (CategoriesImpl) tm.getDao(CategoriesImpl.class, conn)) == null)
			tm.registerDao(CategoriesImpl.class.getName(), conn);
		return dao;
	}

	public Product getProduct(int id) {
		Product p = products.get(id);
		if (p == null) {
			try {
				p = getCategories().findProduct(id);
			} catch (SQLException e) {
				// A SQLException is passed on unchecked, as IllegalStateException, here and in the
				// readers below.
				throw new IllegalStateException(e);
			}
			if (p != null)
				products.put(id, p);
		}
		return p;
	}

	/**
	 * Reads the product again on its next use.
	 */
	public void refreshProduct(int id) {
		products.remove(id);
	}

	/**
	 * Reads every product and price again on its next use, and tells the listeners of 2 (catalog changed).
	 */
	public void reloadProducts() {
		products.clear();
		prices.clear();
		notifyListeners(2);
	}

	/**
	 * @return the active products of the sections, by name
	 */
	public Vector<Product> getProducts(Vector<CategoryRef> sections) {
		Vector<Product> found = new Vector<>();
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select products.id from products inner join subcategories "
				+ "on subcategories.id = products.id_subcategory where subcategories.id_category = any (?) and products.status = 1 order by products.label, products.id")) {
			// An empty sections vector matches no product.
			ps.setArray(1, ps.getConnection().createArrayOf("int4", sections.stream().map(s -> s.id).toArray()));
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				found.add(getProduct(rs.getInt(1)));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	public void updateProduct(Product p) throws SQLException {
		getCategories().updateProduct(p);
	}

	public void setProductPrice(int productId, double price) {
		// The price is only kept in memory here; nothing is written to the database.
		prices.put(productId, price);
	}

	/**
	 * @return the product with this barcode, or null
	 */
	public Product findProductByBarcode(String barcode) {
		// When a barcode belongs to several products, the row with the lowest id wins.
		try (java.sql.PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select id_product from products_barcodes where barcode = ? order by id")) {
			ps.setString(1, barcode);
			java.sql.ResultSet rs = ps.executeQuery();
			return rs.next() ? getProduct(rs.getInt(1)) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Marks the product (every product for -1) for label printing or not, committed.
	 */
	public void setPrintFlag(boolean print, int productId) {
		TransactionManager db = TransactionManager.getInstance();
		// "? = -1" makes an id of -1 match every row. Unlike the rest of this class, this commits
		// and releases by itself.
		try (java.sql.PreparedStatement ps = db.getConnection().prepareStatement("update products set print_flag = ? where id = ? or ? = -1")) {
			ps.setBoolean(1, print);
			ps.setInt(2, productId);
			ps.setInt(3, productId);
			ps.execute();
			db.commit();
		} catch (SQLException e) {
			ro.prinezo.utils.noarch.Logger.logException(this, e);
		} finally {
			db.release();
		}
	}

	public List<String> getBarcodes(int productId) {
		try {
			return getCategories().findBarcodes(productId);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public Map<String, String> getProductAttributes(int productId) {
		try {
			return getCategories().findAttributes(productId);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public CategoryEntity getCategory(int id) {
		try {
			return getCategories().findCategory(id);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param section null for any section
	 * @return the active category with this name, or null
	 */
	public CategoryEntity findCategory(String name, CategoryRef section) {
		try {
			return getCategories().findCategory(name, section == null ? -1 : section.id);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void createCategory(int sectionId, String name, int color, String departmentCode, int vatId, boolean active, int sortOrder) {
		try {
			// Active is stored as 1 and inactive as 2.
			getCategories().insertCategory(sectionId, name, color, departmentCode, vatId, active ? 1 : 2, sortOrder);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public CategoryRef getCategoryRef(int id) {
		try {
			return getCategories().findSection(id);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Adds a section (categories table).
	 */
	public void createCategoryRef(String name) {
		try (java.sql.PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("insert into categories (label) values (?)")) {
			ps.setString(1, name);
			ps.execute();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the active section with this name, or null
	 */
	public CategoryRef findCategoryRef(String name) {
		try {
			return getCategories().findSection(name);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the active sections of this type
	 */
	public Vector<CategoryRef> getSectionsByType(int type) {
		Vector<CategoryRef> sections = new Vector<>();
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select id from categories where type = ? and status = 1 order by id")) {
			ps.setInt(1, type);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				sections.add(getCategoryRef(rs.getInt(1)));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return sections;
	}

	// the tyre hotel sheets (fise_anvelope: the product stored, its price, quantity, weight, description), by sheet code

	/**
	 * @return the products a sheet can record
	 */
	public Vector<ProductEntry> getEntries() {
		Vector<ProductEntry> entries = new Vector<>();
		try (PreparedStatement ps = prepare("select id, label from products where status = 1 order by label")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				entries.add(new ProductEntry(rs.getInt(1), rs.getString(2)));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return entries;
	}

	/**
	 * @return the product recorded on the sheet with this code, or null
	 */
	public ProductEntry findEntry(String code) {
		try (PreparedStatement ps = prepare("select products.id, products.label from fise_anvelope inner join products on products.id = fise_anvelope.id_product "
				+ "where fise_anvelope.id::text = ?")) {
			ps.setString(1, code.trim());
			ResultSet rs = ps.executeQuery();
			return rs.next() ? new ProductEntry(rs.getInt(1), rs.getString(2)) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the sheet with this code, or null
	 */
	public ProductDetails findDetails(String code) {
		try (PreparedStatement ps = prepare("select * from fise_anvelope where id::text = ?")) {
			ps.setString(1, code.trim());
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return null;
			ProductDetails d = new ProductDetails();
			d.price = rs.getDouble("price");
			d.quantity = rs.getDouble("quantity");
			d.weight = rs.getDouble("weight");
			d.description = rs.getString("description");
			return d;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the code of a new sheet: the first after the saved ones that no other station holds; this station holds it until its save
	 */
	public int nextId() {
		// Codes from max + 1 to max + 1000 are tried, and the first one whose advisory lock this
		// transaction gets is returned. With max 41, a station holding 42 leaves 43 to the next
		// caller. The lock lasts only until the transaction ends, so the save must come in the
		// same one. If all 1000 are held, getInt fails and an IllegalStateException follows.
		try (PreparedStatement ps = prepare("select c from generate_series((select coalesce(max(id), 0) + 1 from fise_anvelope), (select coalesce(max(id), 0) + 1000 from fise_anvelope)) c "
				+ "where pg_try_advisory_xact_lock(hashtext('fise_anvelope'), c) limit 1")) {
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Writes the sheet with this code, new or changed.
	 */
	public void save(int code, ProductEntry entry, ProductDetails d) throws SQLException {
		// A new code inserts a row; an existing code has all of its fields overwritten.
		try (PreparedStatement ps = prepare("insert into fise_anvelope (id, id_product, price, quantity, weight, description) values (?, ?, ?, ?, ?, ?) "
				+ "on conflict (id) do update set id_product = excluded.id_product, price = excluded.price, quantity = excluded.quantity, "
				+ "weight = excluded.weight, description = excluded.description")) {
			Object[] values = { code, entry.id, d.price, d.quantity, d.weight, d.description };
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.execute();
		}
	}
}
