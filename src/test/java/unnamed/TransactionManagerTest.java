package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TransactionManagerTest {
	private static final String KEY = "test.transactionManager";

	@BeforeAll
	static void db() throws Exception {
		TestDb.open();
	}

	@AfterEach
	void cleanUp() throws SQLException {
		TransactionManager tm = TransactionManager.create();
		tm.getConnection().prepareStatement("delete from settings where name = '" + KEY + "'").executeUpdate();
		tm.commit();
		tm.release();
	}

	private static void insert(TransactionManager tm) throws SQLException {
		PreparedStatement ps = tm.getConnection().prepareStatement("insert into settings (name, value) values (?, 'x')");
		ps.setString(1, KEY);
		ps.executeUpdate();
	}

	/** reads through another session, so only what was committed is seen */
	private static boolean stored() throws SQLException {
		TransactionManager other = TransactionManager.create();
		try {
			ResultSet rs = other.getConnection().prepareStatement("select value from settings where name = '" + KEY + "'").executeQuery();
			return rs.next();
		} finally {
			other.release();
		}
	}

	@Test
	void committedRowIsReadBack() throws SQLException {
		TransactionManager tm = TransactionManager.getInstance();
		insert(tm);
		tm.commit();
		tm.release();
		assertTrue(stored());
	}

	@Test
	void rollbackLeavesNothing() throws SQLException {
		TransactionManager tm = TransactionManager.getInstance();
		insert(tm);
		tm.rollback();
		tm.release();
		assertFalse(stored());
	}

	@Test
	void releaseRollsBackWhatWasNotCommitted() throws SQLException {
		TransactionManager tm = TransactionManager.getInstance();
		insert(tm);
		tm.release();
		assertFalse(stored());
	}

	@Test
	void daoIsRegisteredOnItsConnection() {
		TransactionManager tm = TransactionManager.create();
		DbConnection conn = tm.getConnection();
		assertEquals(null, tm.getDao(TestDao.class, conn));
		tm.registerDao(TestDao.class.getName(), conn);
		TestDao dao = (TestDao) tm.getDao(TestDao.class, conn);
		assertTrue(dao.built);
		tm.release();
	}

	public static class TestDao implements DaoBase {
		boolean built;

		public TestDao(DbConnection conn) {
			buildPreparedStatements();
		}

		@Override
		public void buildPreparedStatements() {
			built = true;
		}
	}
}
