/*
 * Cache loader that looks up one currency by its Integer key on the thread's connection and fills
 * in its id and code.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Currencies by id, for the catalog export; null for none.
 */
public class CurrenciesLoader implements CacheLoader {
	public Object load(Object key) {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select * from currencies where id = ?")) {
			ps.setInt(1, (Integer) key);
			ResultSet rs = ps.executeQuery();
			// An unknown id yields null rather than an exception, while SQL errors are rethrown
			// unchecked.
			if (!rs.next())
				return null;
			CurrencyEntity c = new CurrencyEntity();
			c.id = rs.getInt("id");
			c.code = rs.getString("code");
			return c;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
