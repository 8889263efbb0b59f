package unnamed;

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
public class ProductCatalog2 extends BaseService {
	private static ProductCatalog2 instance;
	private final Hashtable<Integer, Product> products = new Hashtable<>();
	/** the prices read or set, by product */
	public final Hashtable<Integer, Double> prices = new Hashtable<>();

	public static synchronized ProductCatalog2 getInstance() {
		if (instance == null)
			instance = new ProductCatalog2();
		return instance;
	}

	/**
	 * @return the catalog statements on the calling thread's connection
	 */
	public CategoriesImpl getCategories() {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		CategoriesImpl dao;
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
		prices.put(productId, price);
	}

	/**
	 * @return the product with this barcode, or null
	 */
	public Product findProductByBarcode(String barcode) {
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
}
