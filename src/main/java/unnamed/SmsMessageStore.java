/*
 * Lazily created singleton that stores and lists SMS texts through a `DroidSmsDao` on the shared
 * `TransactionManager` connection. `storeMessages` only inserts and leaves the commit to its
 * caller, while `storeMessagesTransactional` commits, rolls back on failure and always releases.
 * `appendMessagesSince` loads records from a date and appends each one as a line.
 */
package unnamed;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.Vector;

import ro.ixsanix.restaurant.modules.droidsms.DroidSmsDao;
import ro.prinezo.utils.noarch.Logger;

public final class SmsMessageStore implements SmsStore {
	private static SmsMessageStore st_instance = null;
	public TransactionManager tm = TransactionManager.getInstance();

	public static synchronized SmsMessageStore getInstance() {
		if (st_instance == null) {
			st_instance = new SmsMessageStore();
		}
		return st_instance;
	}

	private SmsMessageStore() {
	}

	@Override
	public final void storeMessagesTransactional(String sender, Collection<String> messages) {
		try {
			storeMessages(sender, messages);

			// The commit comes after every message is inserted, so one failed insert rolls back
			// the whole group.
			tm.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
			try {
				tm.rollback();
			} catch (SQLException e1) {
				Logger.logException(this, e1);
			}
		} finally {
			tm.release();
		}
	}

	@Override
	public final void storeMessages(String sender, Collection<String> messages) {
		for (String message : messages) {
			storeMessage(message, sender);
		}
	}

	private void storeMessage(String _message, String _sender) {
		getDao().insertMessage(_message, _sender);
	}

	/**
	 * On `SQLException` the error is logged and an empty vector is returned. The commit and
	 * release in `finally` run after both success and failure.
	 */
	private Vector<TripleRecord> loadMessagesSince(Date _date) {
		try {
			if (_date != null) {
				return getDao().loadMessages(new Timestamp(_date.getTime()));
			} else {
				return getDao().loadMessages(null);
			}
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			try {
				tm.commit();
			} catch (SQLException e) {
				Logger.logException(this, e);
			}
			tm.release();
		}
		return new Vector<TripleRecord>();
	}

	public final void appendMessagesSince(StringBuffer sb, Date _date) {
		Vector<TripleRecord> messages = loadMessagesSince(_date);
		for (TripleRecord record : messages) {
			sb.append(record.toString());
			sb.append('\n');
		}
	}

	/**
	 * If the manager has no DAO for this connection, the class is registered under its name and
	 * the lookup repeats until one is returned.
	 */
	public final synchronized DroidSmsDao getDao() {
		DbConnection connection = tm.getConnection();
		DroidSmsDao ret = null;
		while (ret == null) {
			ret = (DroidSmsDao) tm.getDao(DroidSmsDao.class, connection);
			if (ret == null) {
				tm.registerDao(DroidSmsDao.class.getName(), connection);
			}
		}
		return ret;
	}
}
