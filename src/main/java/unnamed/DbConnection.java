package unnamed;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * A pooled JDBC connection, with the DAOs registered on it.
 */
public class DbConnection {
	public final Connection connection;
	final Map<Class, Object> daos = new HashMap<>();

	DbConnection(Connection connection) {
		this.connection = connection;
	}

	public PreparedStatement prepareStatement(String sql) {
		try {
			return connection.prepareStatement(sql);
		} catch (SQLException e) {
			throw new IllegalStateException(sql, e);
		}
	}
}
