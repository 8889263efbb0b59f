/*
 * Holds the prepared statements for the catalog tables and maps their rows to objects. These are
 * products, a product's barcodes and attributes, categories (the subcategories table joined with
 * tva for its register code) and sections (the categories table). The statements are made once and
 * reused: each call sets its parameters, then runs. Two calls must not use the same statement at
 * once. Lookups return null when no row matches, and a lookup by name takes the row with the
 * lowest id among active matches.
 */
package ro.ixsanix.nomenclatura.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;

import unnamed.CategoryEntity;
import unnamed.CategoryRef;
import unnamed.DaoBase;
import unnamed.DbConnection;

/**
 * The catalog's statements: sections (categories), categories (subcategories), products and their barcodes and attributes.
 */
public class CategoriesImpl implements DaoBase {
	private final DbConnection conn;
	/**
	 * Each statement is reused across calls, so parameters from the previous call stay bound until
	 * they are set again.
	 */
	private PreparedStatement selectProductStatement;
	private PreparedStatement updateProductStatement;
	private PreparedStatement insertProductStatement;
	private PreparedStatement selectBarcodesStatement;
	private PreparedStatement insertBarcodeStatement;
	private PreparedStatement selectAttributesStatement;
	private PreparedStatement selectCategoryStatement;
	private PreparedStatement selectCategoryByNameStatement;
	private PreparedStatement insertCategoryStatement;
	private PreparedStatement selectSectionStatement;
	private PreparedStatement selectSectionByNameStatement;
	/** removes the barcodes of a product (both parameters: its id) */
	public PreparedStatement removeBarcodeStatement;

	public CategoriesImpl(DbConnection conn) {
		this.conn = conn;
		buildPreparedStatements();
	}

	@Override
	public void buildPreparedStatements() {
		// Reads every column; findProduct picks label, id_subcategory, status, uz_intern and
		// last_updated by name.
		selectProductStatement = conn.prepareStatement("select * from products where id = ?");
		// Only the label and status are written; the category and the internal-use flag stay as
		// stored, and the database sets the update time.
		updateProductStatement = conn.prepareStatement("update products set label = ?, status = ?, last_updated = now() where id = ?");
		// The returned columns give the new id and the values the table fills in itself, so the
		// caller gets a full Product without a second query.
		insertProductStatement = conn.prepareStatement("insert into products (label, id_subcategory) values (?, ?) returning id, status, uz_intern, last_updated");
		selectBarcodesStatement = conn.prepareStatement("select barcode from products_barcodes where id_product = ? order by id");
		insertBarcodeStatement = conn.prepareStatement("insert into products_barcodes (id_product, barcode) values (?, ?)");
		selectAttributesStatement = conn.prepareStatement("select name, value from product_attributes where id_product = ?");
		String categories = "select subcategories.*, tva.casa_marcat from subcategories left join tva on subcategories.id_tva = tva.id ";
		selectCategoryStatement = conn.prepareStatement(categories + "where subcategories.id = ?");
		// The section id is bound twice. With -1 the second test holds for every row, so only the
		// label and the active status filter; with ('Drinks', 3) only rows of section 3 match.
		selectCategoryByNameStatement = conn.prepareStatement(categories
				+ "where subcategories.label = ? and (subcategories.id_category = ? or ? = -1) and subcategories.status = 1 order by subcategories.id");
		insertCategoryStatement = conn.prepareStatement("insert into subcategories (id_category, label, color, cod_departament, id_tva, status, sort_order) values (?, ?, ?, ?, ?, ?, ?)");
		selectSectionStatement = conn.prepareStatement("select * from categories where id = ?");
		selectSectionByNameStatement = conn.prepareStatement("select * from categories where label = ? and status = 1 order by id");
		// Deletes the product's barcodes and touches its update time in one statement; PostgreSQL
		// runs a data-modifying WITH part even though the main statement does not read it.
		removeBarcodeStatement = conn.prepareStatement("with removed as (delete from products_barcodes where id_product = ?) update products set last_updated = now() where id = ?");
	}

	public Product findProduct(int id) throws SQLException {
		selectProductStatement.setInt(1, id);
		try (ResultSet rs = selectProductStatement.executeQuery()) {
			// No product with this id gives null rather than an exception.
			if (!rs.next())
				return null;
			return new Product(rs.getInt("id"), rs.getString("label"), rs.getInt("id_subcategory"), rs.getInt("status"), rs.getBoolean("uz_intern"),
					rs.getTimestamp("last_updated"));
		}
	}

	public void updateProduct(Product p) throws SQLException {
		updateProductStatement.setString(1, p.getName());
		updateProductStatement.setInt(2, p.getStatus());
		updateProductStatement.setInt(3, p.getId());
		updateProductStatement.execute();
	}

	public Product insertProduct(String name, int idCategorie) throws SQLException {
		insertProductStatement.setString(1, name);
		insertProductStatement.setInt(2, idCategorie);
		try (ResultSet rs = insertProductStatement.executeQuery()) {
			// An insert with returning yields exactly one row, so the result of next() is not
			// checked.
			rs.next();
			return new Product(rs.getInt("id"), name, idCategorie, rs.getInt("status"), rs.getBoolean("uz_intern"), rs.getTimestamp("last_updated"));
		}
	}

	public List<String> findBarcodes(int productId) throws SQLException {
		selectBarcodesStatement.setInt(1, productId);
		List<String> codes = new ArrayList<>();
		try (ResultSet rs = selectBarcodesStatement.executeQuery()) {
			// The query orders by row id, so the list keeps that order.
			while (rs.next())
				codes.add(rs.getString(1));
		}
		return codes;
	}

	public void insertBarcodes(int productId, Vector<String> codes) throws SQLException {
		// Each code is its own insert, and an empty vector inserts nothing; if one fails, the
		// codes before it have already been executed.
		for (String code : codes) {
			insertBarcodeStatement.setInt(1, productId);
			insertBarcodeStatement.setString(2, code);
			insertBarcodeStatement.execute();
		}
	}

	public Map<String, String> findAttributes(int productId) throws SQLException {
		selectAttributesStatement.setInt(1, productId);
		Map<String, String> attributes = new HashMap<>();
		try (ResultSet rs = selectAttributesStatement.executeQuery()) {
			while (rs.next())
				attributes.put(rs.getString("name"), rs.getString("value"));
		}
		return attributes;
	}

	public CategoryEntity findCategory(int id) throws SQLException {
		selectCategoryStatement.setInt(1, id);
		return readCategory(selectCategoryStatement);
	}

	/**
	 * @param sectionId -1 for any section
	 */
	public CategoryEntity findCategory(String name, int sectionId) throws SQLException {
		selectCategoryByNameStatement.setString(1, name);
		selectCategoryByNameStatement.setInt(2, sectionId);
		selectCategoryByNameStatement.setInt(3, sectionId);
		return readCategory(selectCategoryByNameStatement);
	}

	/**
	 * Shared by both category lookups, which both select subcategories.* plus tva.casa_marcat, so
	 * every column read here exists in either. A category without a matching tva row still maps,
	 * with vatCode null from the left join.
	 */
	private static CategoryEntity readCategory(PreparedStatement ps) throws SQLException {
		try (ResultSet rs = ps.executeQuery()) {
			if (!rs.next())
				return null;
			CategoryEntity c = new CategoryEntity();
			c.id = rs.getInt("id");
			c.name = rs.getString("label");
			c.status = rs.getInt("status");
			c.lastUpdated = rs.getTimestamp("last_updated");
			// A subcategory's id_category is its section, a row of the categories table.
			c.sectionId = rs.getInt("id_category");
			c.vatId = rs.getInt("id_tva");
			c.vatCode = rs.getString("casa_marcat");
			c.currencyId = rs.getInt("id_currency");
			c.departmentCode = rs.getString("cod_departament");
			c.sortOrder = rs.getInt("sort_order");
			c.bulkWeight = rs.getBoolean("bulk_weight");
			return c;
		}
	}

	/**
	 * The new row's id is not returned; findCategory(name, sectionId) can look it up afterwards.
	 */
	public void insertCategory(int sectionId, String name, int color, String departmentCode, int vatId, int status, int sortOrder) throws SQLException {
		insertCategoryStatement.setInt(1, sectionId);
		insertCategoryStatement.setString(2, name);
		insertCategoryStatement.setInt(3, color);
		insertCategoryStatement.setString(4, departmentCode);
		insertCategoryStatement.setInt(5, vatId);
		insertCategoryStatement.setInt(6, status);
		insertCategoryStatement.setInt(7, sortOrder);
		insertCategoryStatement.execute();
	}

	public CategoryRef findSection(int id) throws SQLException {
		selectSectionStatement.setInt(1, id);
		return readSection(selectSectionStatement);
	}

	public CategoryRef findSection(String name) throws SQLException {
		selectSectionByNameStatement.setString(1, name);
		return readSection(selectSectionByNameStatement);
	}

	/**
	 * Shared by both section lookups and reads only the first row, so for a name lookup the active
	 * section with the lowest id wins.
	 */
	private static CategoryRef readSection(PreparedStatement ps) throws SQLException {
		try (ResultSet rs = ps.executeQuery()) {
			if (!rs.next())
				return null;
			CategoryRef c = new CategoryRef();
			c.id = rs.getInt("id");
			c.name = rs.getString("label");
			c.status = rs.getInt("status");
			c.lastUpdated = rs.getTimestamp("last_updated");
			return c;
		}
	}
}
