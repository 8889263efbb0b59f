/*
 * Reads payment types from the payment_types table through TransactionManager's connection, with
 * one lazily made instance serving every caller. findAll lists the names in id order and builds
 * each type with a further findByName query; SQL errors become IllegalStateException.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The payment types (payment_types table).
 */
public class PaymentTypeService {
	private static PaymentTypeService instance;

	public static synchronized PaymentTypeService getInstance() {
		if (instance == null)
			instance = new PaymentTypeService();
		return instance;
	}

	public java.util.Vector<PaymentType> findAll() {
		java.util.Vector<PaymentType> types = new java.util.Vector<>();
		// One query fetches the names, then one query runs per name; when two rows share a name,
		// findByName returns the lower id both times, so findAll holds that type twice.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select name from payment_types order by id")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				types.add(findByName(rs.getString(1)));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return types;
	}

	public PaymentType findByName(String name) {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select * from payment_types where name = ? order by id")) {
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			// An unknown name yields null rather than an exception.
			if (!rs.next())
				return null;
			PaymentType t = new PaymentType();
			t.id = rs.getInt("id");
			t.label = rs.getString("name");
			t.ecrMapping = rs.getString("ecr_code");
			t.documentDePlata = rs.getBoolean("document_de_plata");
			return t;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
