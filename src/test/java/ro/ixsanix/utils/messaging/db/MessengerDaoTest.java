/*
 * Exercises MessengerDao insert, fetch and delete on a connection from its own TransactionManager,
 * which is released after each test.
 */
package ro.ixsanix.utils.messaging.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.Message;
import unnamed.TestDb;
import unnamed.TransactionManager;

class MessengerDaoTest {
	private final TransactionManager tm = TransactionManager.create();

	@BeforeAll
	static void db() throws Exception {
		TestDb.open();
	}

	@AfterEach
	void release() {
		tm.release();
	}

	@Test
	void insertGetDelete() throws Exception {
		MessengerDao dao = new MessengerDao(tm.getConnection());
		long future = System.currentTimeMillis() + 60000L;
		dao.insertMessage("test.a.1", "valabil", future);
		dao.insertMessage("test.a.2", "al doilea", future);
		dao.insertMessage("test.a.3", "expirat", System.currentTimeMillis() - 1000L);
		dao.insertMessage("test.b", "alt canal", future);

		// getMessages matches channels by prefix and skips messages whose time has passed. Of the
		// four inserted, only test.a.1 and test.a.2 qualify: test.a.3 is already past, and test.b
		// lacks the test.a prefix.
		Vector<Message> messages = dao.getMessages("test.a");
		assertEquals(2, messages.size());
		assertEquals("test.a.1", messages.get(0).channel);
		assertEquals("valabil", messages.get(0).text);

		dao.deleteMessage(messages.get(0).id);
		assertEquals(1, dao.getMessages("test.a").size());
		// deleteMessagesByChannel also takes a prefix, so test. removes every remaining test row,
		// test.b included.
		dao.deleteMessagesByChannel("test.");
		assertEquals(0, dao.getMessages("test.").size());
		// Undoes the inserts on this connection before it is released.
		tm.rollback();
	}
}
