/*
 * Looks up VAT rates in the tva table through the calling thread's database session. find puts the
 * given condition into the query, binds its one parameter and returns the first matching row by
 * id, or null when no row matches. SQL errors come out as IllegalStateException.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The VAT rates (tva table).
 */
public class VatRegistry {
	private static VatRegistry instance;

	public static synchronized VatRegistry getInstance() {
		if (instance == null)
			instance = new VatRegistry();
		return instance;
	}

	private static VatEntity find(String where, Object param) {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select * from tva where " + where + " order by id")) {
			ps.setObject(1, param);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return null;
			VatEntity v = new VatEntity();
			v.id = rs.getInt("id");
			v.rate = rs.getDouble("rate");
			v.code = rs.getString("casa_marcat");
			return v;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public VatEntity getVat(int id) {
		return find("id = ?", id);
	}

	/**
	 * @param rate as a fraction
	 */
	public VatEntity findByRate(double rate) {
		// Rates match within 0.00001, so a stored 0.19 is found for a rate of 0.190000001.
		return find("abs(rate - ?) < 0.00001", rate);
	}

	/**
	 * @return the VAT rate id of the product's category
	 */
	public int rateFor(int productId) {
		// The rate id comes from the product's category, not from the product itself.
		return ProductCatalog.getInstance().getCategory(ProductCatalog.getInstance().getProduct(productId).getIdCategorie()).vatId;
	}
}
