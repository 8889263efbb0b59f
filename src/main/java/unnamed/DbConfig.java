/*
 * Keeps the last-created database settings as a shared instance and opens plain JDBC connections
 * from them. Either factory replaces the instance and ignores its daemon flag.
 */
package unnamed;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import ro.ixsanix.utils.db.DbCredentialsBean;

/**
 * Where the PostgreSQL database is and who connects to it.
 */
public class DbConfig {
	public static final String DEFAULT_USER = "dever";
	public static final String DEFAULT_PASSWORD = "dever";
	private static DbConfig instance;
	/**
	 * Package-visible and never set in this class, so it reads 0 until other code in the package
	 * assigns it.
	 */
	static int majorVersion;

	public final String url;
	public final String user;
	public final String password;
	public final String host;
	public final int port;
	public final String dbName;

	private DbConfig(String host, int port, String dbName, String user, String password) {
		this.host = host == null ? "localhost" : host;
		this.port = port;
		this.dbName = dbName;
		this.url = "jdbc:postgresql://" + this.host + ":" + port + "/" + dbName;
		this.user = user;
		this.password = password;
	}

	public static DbConfig createFromCredentials(DbCredentialsBean bean, boolean daemon) {
		instance = new DbConfig(bean.host, bean.port, bean.dbName, bean.user, bean.password);
		return instance;
	}

	public static DbConfig createFromParams(int port, String host, String dbName, boolean daemon) {
		instance = new DbConfig(host, port, dbName, DEFAULT_USER, DEFAULT_PASSWORD);
		return instance;
	}

	public static DbConfig getInstance() {
		return instance;
	}

	/**
	 * @return the major version of the database server, known once the pool is open
	 */
	public static int getMajorVersion() {
		return majorVersion;
	}

	/**
	 * Opens a new connection through DriverManager on each call, and the caller must close it.
	 */
	Connection connect() throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}
}
