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

	/**
	 * @return the rows of the query, each an array of its column values
	 */
	public java.util.Vector<Object[]> queryRows(String sql, Object... params) throws SQLException {
		java.util.Vector<Object[]> rows = new java.util.Vector<>();
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			java.sql.ResultSet rs = ps.executeQuery();
			int n = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
		}
		return rows;
	}

	public PreparedStatement prepareStatement(String sql) {
		try {
			return connection.prepareStatement(sql);
		} catch (SQLException e) {
			throw new IllegalStateException(sql, e);
		}
	}
}
