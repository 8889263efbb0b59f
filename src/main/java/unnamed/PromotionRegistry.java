/*
 * Looks up a promotion by id, or by name with case ignored, in the promotions table through
 * TransactionManager's connection. Both lookups share one private query that returns the lowest-id
 * match or null and turns SQL errors into IllegalStateException.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The promotions (promotions table).
 */
public class PromotionRegistry {
	private static PromotionRegistry instance;

	public static synchronized PromotionRegistry getInstance() {
		if (instance == null)
			instance = new PromotionRegistry();
		return instance;
	}

	private static PromotionRef find(String where, Object param) {
		// The where text is joined into the SQL and must hold exactly one placeholder, which param
		// fills below.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select * from promotions where " + where + " order by id")) {
			ps.setObject(1, param);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return null;
			PromotionRef p = new PromotionRef();
			p.id = rs.getInt("id");
			p.name = rs.getString("name");
			p.automatic = rs.getBoolean("automatic");
			return p;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public PromotionRef getPromotion(int id) {
		return find("id = ?", id);
	}

	public PromotionRef findByName(String name) {
		// Both sides are lowered, so "HAPPY" matches "happy"; when several rows match, the lowest
		// id wins.
		return find("lower(name) = lower(?)", name);
	}
}
