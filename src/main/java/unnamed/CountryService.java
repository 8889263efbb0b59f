/*
 * Holds the countries in one eagerly created singleton; load() replaces the list from the database
 * in its own session, and getAll and findByName then read that list.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The countries of the countries table, loaded at start.
 */
public class CountryService {
	private static final CountryService instance = new CountryService();
	private final Vector<Country> countries = new Vector<>();

	public static CountryService getInstance() {
		return instance;
	}

	public static void load() {
		TransactionManager session = TransactionManager.create();
		try {
			ResultSet rs = session.getConnection().prepareStatement("select id, name from countries order by id").executeQuery();
			// Rows go to a temporary list first, so a failed query leaves the previous countries
			// in place.
			Vector<Country> loaded = new Vector<>();
			while(rs.next()) {
				Country c = new Country();
				c.id = rs.getInt("id");
				c.name = rs.getString("name");
				loaded.add(c);
			}
			rs.close();
			instance.countries.clear();
			instance.countries.addAll(loaded);
		} catch (SQLException e) {
			Logger.logException(CountryService.class.getName(), e);
		} finally {
			session.release();
		}
	}

	public Vector getAll() {
		return countries;
	}

	public Country findByName(String name) {
		for(Country c : countries) {
			// Linear search that returns the first country whose name matches, ignoring case.
			if(c.name.equalsIgnoreCase(name))
				return c;
		}
		return null;
	}
}
