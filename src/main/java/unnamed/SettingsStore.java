/*
 * Loads the non-null rows of the settings table once, on the first getInstance call, into a
 * Properties map that every getter reads. setString writes the row to the database and updates the
 * map only after the commit. The getters never query the database again, so rows changed by other
 * programs are not seen by this instance.
 */
package unnamed;

import java.awt.Font;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * The settings of the program, from the <code>settings</code> table (name, value).
 * A setting that is absent reads as the default of its getter.
 */
public class SettingsStore {
	private static SettingsStore instance;
	private final Properties values = new Properties();

	public static synchronized SettingsStore getInstance() {
		if(instance == null) {
			instance = new SettingsStore();
			// Loading inside the synchronized method means a second caller never gets an instance
			// whose map is still empty. A failed load still keeps the instance, with no settings
			// in it.
			instance.load();
		}
		return instance;
	}

	private void load() {
		TransactionManager session = TransactionManager.create();
		try {
			ResultSet rs = session.getConnection().prepareStatement("select name, value from settings").executeQuery();
			while(rs.next()) {
				// Properties cannot hold null values, so a row with a null value is skipped and
				// that setting reads as absent.
				if(rs.getString(2) != null)
					values.setProperty(rs.getString(1), rs.getString(2));
			}
			rs.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
	}

	public String getString(String name, String defaultValue) {
		return values.getProperty(name, defaultValue);
	}

	public int getInt(String name) {
		return getInt(name, 0);
	}

	public int getInt(String name, int defaultValue) {
		String value = values.getProperty(name);
		return Validators.correctInteger(value) ? Integer.parseInt(value.trim()) : defaultValue;
	}

	/**
	 * @return the setting as it is stored, or null
	 */
	public String getProperty(String name) {
		return values.getProperty(name);
	}

	public boolean getBoolean(String name) {
		return Boolean.parseBoolean(values.getProperty(name, "false").trim());
	}

	public Font getFont(String name, Font defaultValue) {
		String value = values.getProperty(name);
		return Validators.correctString(value) ? Font.decode(value) : defaultValue;
	}

	/**
	 * Saves the setting in the database and here.
	 */
	public void setString(String name, String value) {
		TransactionManager session = TransactionManager.create();
		try {
			PreparedStatement ps = session.getConnection().prepareStatement("insert into settings (name, value) values (?, ?) on conflict (name) do update set value = excluded.value");
			ps.setString(1, name);
			ps.setString(2, value);
			ps.executeUpdate();
			session.commit();
			// The map is updated after the commit, so a failed write leaves the cached value as it
			// was.
			values.setProperty(name, value);
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
	}
}
