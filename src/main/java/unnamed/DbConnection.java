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

	/**
	 * @return the id the last insert on this connection gave its serial column
	 */
	public int getLastInsertId() throws SQLException {
		try (PreparedStatement ps = connection.prepareStatement("select lastval()"); java.sql.ResultSet rs = ps.executeQuery()) {
			rs.next();
			return rs.getInt(1);
		}
	}

	public PreparedStatement prepareStatement(String sql) {
		try {
			return connection.prepareStatement(sql);
		} catch (SQLException e) {
			throw new IllegalStateException(sql, e);
		}
	}
}
