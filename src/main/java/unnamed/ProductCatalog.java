package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The tyre hotel sheets (fise_anvelope: the product stored, its price, quantity, weight, description), by sheet code,
 * in the calling thread's transaction.
 */
public class ProductCatalog {
	private static ProductCatalog instance;

	public static synchronized ProductCatalog getInstance() {
		if (instance == null)
			instance = new ProductCatalog();
		return instance;
	}

	private static PreparedStatement prepare(String sql) {
		return TransactionManager.getInstance().getConnection().prepareStatement(sql);
	}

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
	 * @return the code of a new sheet
	 */
	public int nextId() {
		try (PreparedStatement ps = prepare("select coalesce(max(id), 0) + 1 from fise_anvelope")) {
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
