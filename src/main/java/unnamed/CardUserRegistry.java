package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The operators (users table), in the calling thread's transaction.
 */
public class CardUserRegistry {
	private static CardUserRegistry instance;

	public static synchronized CardUserRegistry getInstance() {
		if (instance == null)
			instance = new CardUserRegistry();
		return instance;
	}

	private static CardUser find(String where, Object param) {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select * from users where " + where + " order by id")) {
			ps.setObject(1, param);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return null;
			CardUser u = new CardUser();
			u.id = rs.getInt("id");
			u.name = rs.getString("name");
			u.userName = rs.getString("user_name");
			u.cardId = rs.getInt("card_id");
			u.hidden = rs.getBoolean("hidden");
			return u;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public CardUser findById(int id) {
		return find("id = ?", id);
	}

	public CardUser findByEmail(String email) {
		return find("lower(email) = lower(?)", email);
	}
}
