package unnamed;

import java.sql.SQLException;

import ro.ixsanix.utils.messaging.db.MessengerDao;

/**
 * Leaves messages on a channel (messaging table) for the screens that watch it, in the calling thread's transaction.
 */
public class EventPublisher {
	private static EventPublisher instance;

	public static synchronized EventPublisher getInstance() {
		if (instance == null)
			instance = new EventPublisher();
		return instance;
	}

	/**
	 * @param validUntilMinutes the minute (since 1970) until which the message is valid
	 */
	public void publish(String channel, String text, long validUntilMinutes) throws SQLException {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		MessengerDao dao;
		while ((dao = (MessengerDao) tm.getDao(MessengerDao.class, conn)) == null)
			tm.registerDao(MessengerDao.class.getName(), conn);
		dao.insertMessage(channel, text, validUntilMinutes * 60000L);
	}
}
