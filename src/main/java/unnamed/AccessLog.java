package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * The turnstile passes (acces_log): IN a client on a subscription, OUT a client leaving, USER an employee's card.
 */
public class AccessLog {
	private static AccessLog instance;

	public static synchronized AccessLog getInstance() {
		if (instance == null)
			instance = new AccessLog();
		return instance;
	}

	private static void insert(TransactionManager tm, String type, Integer clientId, Integer subscriptionId, Integer cardId, String name) {
		try (PreparedStatement ps = tm.getConnection().prepareStatement("insert into acces_log (tip, id_client, id_acces, id_card, nume) values (?, ?, ?, ?, ?)")) {
			ps.setString(1, type);
			ps.setObject(2, clientId);
			ps.setObject(3, subscriptionId);
			ps.setObject(4, cardId);
			ps.setString(5, name);
			ps.execute();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Logs the client's entry on the subscription, in the calling thread's transaction.
	 */
	public void log(int clientId, int subscriptionId, String name) {
		insert(TransactionManager.getInstance(), "IN", clientId, subscriptionId, null, name);
	}

	/**
	 * Logs an employee's pass, in the calling thread's transaction.
	 */
	public void recordAccess(int cardId, String name) {
		insert(TransactionManager.getInstance(), "USER", null, null, cardId, name);
	}

	/**
	 * Logs an employee's pass, in a transaction of its own.
	 */
	public void recordAccess(int cardId) {
		TransactionManager tm = TransactionManager.create();
		try {
			insert(tm, "USER", null, null, cardId, null);
			tm.commit();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} finally {
			tm.release();
		}
	}

	/**
	 * Logs the client's leaving, in a transaction of its own.
	 */
	public void recordCheckout(int clientId) {
		TransactionManager tm = TransactionManager.create();
		try {
			insert(tm, "OUT", clientId, null, null, null);
			tm.commit();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} finally {
			tm.release();
		}
	}

	/**
	 * @return the client's last entry, or null
	 */
	public Timestamp getLastCheckin(int clientId) {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select max(time) from acces_log where id_client = ? and tip = 'IN'")) {
			ps.setInt(1, clientId);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getTimestamp(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
