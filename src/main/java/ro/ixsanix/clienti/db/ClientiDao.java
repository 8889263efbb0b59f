package ro.ixsanix.clienti.db;

import java.sql.PreparedStatement;

import unnamed.DaoBase;
import unnamed.DbConnection;

/**
 * Statements on the persons (persoane_fizice).
 */
public class ClientiDao implements DaoBase {
	private final DbConnection database;
	/** the highest external id (turnstile pin) given */
	public PreparedStatement nextExternalId;

	public ClientiDao(DbConnection database) {
		this.database = database;
		buildPreparedStatements();
	}

	@Override
	public void buildPreparedStatements() {
		nextExternalId = database.prepareStatement("select coalesce(max(external_id), 0) from persoane_fizice");
	}
}
