/*
 * Looks up operators and their user_log entries on the connection of the calling thread's
 * TransactionManager. list runs a select on users from a where fragment plus positional parameters
 * and maps each row to a CardUser, sorted by id; find takes the first of them. SQLExceptions
 * become IllegalStateException, except in deleteUserLog, which throws them.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.prinezo.android.foodtablet.dao.User;
import ro.prinezo.android.foodtablet.dao.User_log;
import ro.prinezo.utils.noarch.Validators;

/**
 * The operators (users table) and their groups (user_groups), in the calling thread's transaction.
 */
public class CardUserRegistry {
	private static CardUserRegistry instance;

	public static synchronized CardUserRegistry getInstance() {
		if (instance == null)
			instance = new CardUserRegistry();
		return instance;
	}

	/**
	 * The where fragment is pasted into the SQL; every caller here passes a fixed fragment whose ?
	 * placeholders match params in order.
	 */
	private static Vector<CardUser> list(String where, Object... params) {
		Vector<CardUser> users = new Vector<>();
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select * from users where " + where + " order by id")) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				CardUser u = new CardUser();
				u.id = rs.getInt("id");
				u.name = rs.getString("name");
				u.userName = rs.getString("user_name");
				u.cardId = rs.getInt("card_id");
				u.hidden = rs.getBoolean("hidden");
				users.add(u);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return users;
	}

	private static CardUser find(String where, Object... params) {
		Vector<CardUser> users = list(where, params);
		// With several matches, such as the same name or code, the lowest id wins because list
		// sorts by id; no match gives null.
		return users.isEmpty() ? null : users.firstElement();
	}

	public CardUser findById(int id) {
		return find("id = ?", id);
	}

	public CardUser findByEmail(String email) {
		return find("lower(email) = lower(?)", email);
	}

	public Vector<CardUser> getUsers() {
		return list("true");
	}

	/**
	 * @param criteria FilterKeys.DATE_FROM / DATE_TO (Date), USER (CardUser), OPERATION_TYPE (the start of the operation)
	 * @return the user_log entries, oldest first
	 */
	public Vector<User_log> getUserLog(Hashtable criteria) {
		String sql = "select user_log.*, users.name from user_log left join users on users.id = user_log.id_user_id where data_ora between ? and ?";
		Vector params = new Vector();
		// DATE_FROM and DATE_TO are required; a missing one throws NullPointerException on
		// getTime. between includes both ends.
		params.add(new Timestamp(((Date) criteria.get(FilterKeys.DATE_FROM)).getTime()));
		params.add(new Timestamp(((Date) criteria.get(FilterKeys.DATE_TO)).getTime()));
		if (criteria.get(FilterKeys.USER) != null) {
			sql += " and id_user_id = ?";
			params.add(((CardUser) criteria.get(FilterKeys.USER)).id);
		}
		if (criteria.get(FilterKeys.OPERATION_TYPE) != null) {
			sql += " and tip_operatie like ?";
			// Prefix match: an operation type ABC becomes the pattern ABC%.
			params.add(criteria.get(FilterKeys.OPERATION_TYPE) + "%");
		}
		Vector<User_log> log = new Vector<>();
		// The id after data_ora keeps entries of the same moment in id order.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement(sql + " order by data_ora, user_log.id")) {
			for (int i = 0; i < params.size(); i++)
				ps.setObject(i + 1, params.get(i));
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// With the left join, name is null when no users row matches, and getInt turns a
				// null user id into 0.
				User u = new User();
				u.setId(rs.getInt("id_user_id"));
				u.setNume_prenume(rs.getString("name"));
				User_log l = new User_log();
				l.setId(rs.getInt("id"));
				l.setTip_operatie(rs.getString("tip_operatie"));
				l.setData_ora(rs.getTimestamp("data_ora"));
				l.setText(rs.getString("text"));
				l.setValoare(rs.getDouble("valoare"));
				l.setId_user(u);
				log.add(l);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return log;
	}

	/**
	 * Runs in the calling thread's transaction, and no commit happens here.
	 */
	public void deleteUserLog(int id) throws SQLException {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("delete from user_log where id = ?")) {
			ps.setInt(1, id);
			ps.execute();
		}
	}

	public Vector<CardUser> getUsersByGroup(String group) {
		return list("id in (select id_user from user_groups where group_name = ?)", group);
	}

	/** the operator whose login card or typed code this is */
	public CardUser findWaiterByCode(String code) {
		return find("cod_autentificare = ?", code);
	}

	/** the employee whose access card has this number */
	public CardUser findCard(String cardNumber) {
		// card_id is cast to text and compared to the number as read; with a numeric card_id, 0123
		// does not match 123.
		return find("card_id::text = ?", cardNumber);
	}

	/**
	 * The operator logging in: by code when one was read; else the one chosen by name, with his password
	 * when enforcePass; else, when allowPasswords, the one whose password was typed.
	 */
	public CardUser findWaiter(String name, String parola, String code, boolean allowPasswords, boolean enforcePass) {
		// A read code wins even when a name was chosen, a chosen name ignores allowPasswords, and
		// a password alone is tried only when allowed. Example: a name with enforcePass false
		// gives the first user of that name, whatever password was typed.
		if (Validators.correctString(code))
			return findWaiterByCode(code);
		if (Validators.correctString(name))
			return enforcePass ? find("name = ? and parola = ?", name, parola) : find("name = ?", name);
		if (allowPasswords && Validators.correctString(parola))
			return find("parola = ?", parola);
		return null;
	}
}
