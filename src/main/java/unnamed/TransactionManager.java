package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * A database session: it takes a connection from the pool on first use and gives it back on release.
 * Each thread has its own session (getInstance); create() makes one that is not bound to a thread.
 */
public class TransactionManager {
	public static int maxConnections = 10;
	private static final Vector<DbConnection> idle = new Vector<>();
	private static int opened;
	private static final ThreadLocal<TransactionManager> sessions = ThreadLocal.withInitial(TransactionManager::new);

	private DbConnection connection;

	public static void open() throws SQLException {
		DbConnection first = take();
		DbConfig.majorVersion = first.connection.getMetaData().getDatabaseMajorVersion();
		synchronized(idle) {
			idle.add(first);
		}
	}

	public static TransactionManager getInstance() {
		return sessions.get();
	}

	public static TransactionManager create() {
		return new TransactionManager();
	}

	private static DbConnection take() throws SQLException {
		synchronized(idle) {
			while(idle.isEmpty() && opened >= maxConnections) {
				try {
					idle.wait();
				} catch (InterruptedException e) {
					throw new SQLException(e);
				}
			}
			if(!idle.isEmpty())
				return idle.remove(idle.size() - 1);
			opened++;
		}
		try {
			Connection c = DbConfig.getInstance().connect();
			c.setAutoCommit(false);
			return new DbConnection(c);
		} catch (SQLException e) {
			closed();
			throw e;
		}
	}

	private static void closed() {
		synchronized(idle) {
			opened--;
			idle.notify();
		}
	}

	public DbConnection getConnection() {
		if(connection == null) {
			try {
				connection = take();
			} catch (SQLException e) {
				throw new IllegalStateException("Nu am conexiune la baza de date", e);
			}
		}
		return connection;
	}

	public void commit() throws SQLException {
		if(connection != null)
			connection.connection.commit();
	}

	public void rollback() throws SQLException {
		if(connection != null)
			connection.connection.rollback();
	}

	/**
	 * Gives the connection back to the pool; what was not committed is rolled back.
	 */
	public void release() {
		if(connection == null)
			return;
		DbConnection c = connection;
		connection = null;
		try {
			c.connection.rollback();
			synchronized(idle) {
				idle.add(c);
				idle.notify();
			}
		} catch (SQLException e) {
			Logger.logException(this, e);
			try {
				c.connection.close();
			} catch (SQLException ignored) {
			}
			closed();
		}
	}

	/**
	 * @return the DAO of this class registered on the connection, or null
	 */
	public Object getDao(Class daoClass, DbConnection conn) {
		return conn.daos.get(daoClass);
	}

	/**
	 * Creates the DAO, through its constructor that takes a DbConnection, and registers it on the connection.
	 */
	public void registerDao(String className, DbConnection conn) {
		try {
			Class daoClass = Class.forName(className);
			conn.daos.put(daoClass, daoClass.getConstructor(DbConnection.class).newInstance(conn));
		} catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
			throw new IllegalArgumentException(className, e);
		}
	}

	/**
	 * @return the statement on the calling thread's session
	 */
	public static PreparedStatement prepare(String sql) {
		return getInstance().getConnection().prepareStatement(sql);
	}

	public static void update(String sql, Object... params) throws SQLException {
		try (PreparedStatement ps = prepare(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ps.execute();
		}
	}

	/**
	 * @return the first column of the first row, or -1 when there is none
	 */
	public static int queryInt(String sql, Object param) {
		try (PreparedStatement ps = prepare(sql)) {
			ps.setObject(1, param);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getInt(1) : -1;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
