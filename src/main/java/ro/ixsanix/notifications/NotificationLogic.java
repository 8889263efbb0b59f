/*
 * Periodically reads the pending messages on a background thread and passes them to the listeners
 * registered for the MESSAGES type. Each cycle replaces the shared `pending` vector and then
 * notifies the listeners with it. Each call to keepNotifyingListeners starts another such thread.
 */
package ro.ixsanix.notifications;

import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.utils.messaging.db.MessengerDao;
import ro.prinezo.utils.noarch.Logger;
import unnamed.BaseService;
import unnamed.Message;
import unnamed.TransactionManager;

/**
 * Reads the pending messages (rows of messaging still valid) and hands them to the listeners of type MESSAGES.
 */
public class NotificationLogic extends BaseService {
	public static final int MESSAGES = 1001;
	private static final long PERIOD_MILLIS = 10000L;
	private static final NotificationLogic instance = new NotificationLogic();

	/**
	 * Replaced by a new vector on each cycle rather than changed in place. Readers that hold an
	 * earlier reference keep the older list.
	 */
	public volatile Vector<Message> pending = new Vector<>();

	public static NotificationLogic getInstance() {
		return instance;
	}

	public void keepNotifyingListeners() {
		Thread t = new Thread(() -> {
			while(true) {
				TransactionManager tm = TransactionManager.getInstance();
				try {
					pending = new MessengerDao(tm.getConnection()).getMessages("");
					notifyObjectListeners(MESSAGES, pending);
				} catch (SQLException | IllegalStateException e) {
					Logger.logException(this, e);
				} finally {
					// The transaction is released after every cycle, whether the read succeeded or
					// failed. A failed read is only logged, and the loop goes on.
					tm.release();
				}
				try {
					// The thread waits 10 seconds between reads. An interrupt during the wait ends
					// the thread.
					Thread.sleep(PERIOD_MILLIS);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "NotificationLogic");
		// As a daemon, the thread does not keep the JVM running after the other threads finish.
		t.setDaemon(true);
		t.start();
	}
}
