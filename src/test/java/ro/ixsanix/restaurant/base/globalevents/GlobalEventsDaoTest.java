/*
 * Checks that GlobalEventsDao.findEvents returns, for one topic, only the newest event of each
 * filter created after a given time. Each test works on a connection from its own
 * TransactionManager, which is released after every test. Rows go in directly through the DAO's
 * insertStatement.
 */
package ro.ixsanix.restaurant.base.globalevents;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.TestDb;
import unnamed.TransactionManager;

class GlobalEventsDaoTest {
	private final TransactionManager tm = TransactionManager.create();

	@BeforeAll
	static void db() throws Exception {
		TestDb.open();
	}

	@AfterEach
	void rollback() {
		tm.release();
	}

	/**
	 * Fills the five insertStatement parameters in order: topic name, the string UPDATE, creation
	 * time, a JSON filter array holding the stock id and store 7, and an empty JSON object. Both
	 * JSON values are bound as Types.OTHER.
	 */
	private static void insert(GlobalEventsDao dao, long at, int stockid) throws Exception {
		PreparedStatement ps = dao.insertStatement;
		ps.setString(1, GlobalEventTopicEnum.STOCK_QUANTITY.name());
		ps.setString(2, "UPDATE");
		ps.setTimestamp(3, new Timestamp(at));
		ps.setObject(4, "[{\"stockid\": " + stockid + ", \"storeid\": 7}]", java.sql.Types.OTHER);
		ps.setObject(5, "{}", java.sql.Types.OTHER);
		ps.executeUpdate();
	}

	@Test
	void findsTheLatestEventOfEachFilterAfterATime() throws Exception {
		GlobalEventsDao dao = new GlobalEventsDao(tm.getConnection());
		// t0 lies an hour past the clock, so rows stamped up to now fall before it.
		long t0 = System.currentTimeMillis() + 3600000L;
		insert(dao, t0 - 1000, 1);
		insert(dao, t0 + 1000, 1);
		insert(dao, t0 + 2000, 1);
		insert(dao, t0 + 3000, 2);

		List<GlobalEventResultItem> found = dao.findEvents(GlobalEventTopicEnum.STOCK_QUANTITY, new Timestamp(t0));
		// The t0 - 1000 row is too early. Of the two later stock-1 rows only the newest, t0 +
		// 2000, counts, plus the single stock-2 row, which makes two.
		assertEquals(2, found.size());
		for(GlobalEventResultItem item : found) {
			assertEquals(7, item.getFilters().getStoreid());
			long expected = item.getFilters().getStockid() == 1 ? t0 + 2000 : t0 + 3000;
			assertEquals(expected, item.getCreateAt().getTime());
		}
	}
}
