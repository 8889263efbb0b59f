/*
 * Writes incoming SMS to sms_received and reads them back through two prepared statements. The
 * constructor builds the statements once, and every call reuses them. A statement keeps its
 * parameters between calls, so each method sets all of its parameters before executing.
 */
package ro.ixsanix.restaurant.modules.droidsms;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import unnamed.DaoBase;
import unnamed.DbConnection;
import unnamed.TripleRecord;

/**
 * The SMS received by the gateway (sms_received).
 */
public class DroidSmsDao implements DaoBase {
	private final DbConnection database;
	private PreparedStatement insertStatement;
	private PreparedStatement selectStatement;

	public DroidSmsDao(DbConnection database) {
		this.database = database;
		buildPreparedStatements();
	}

	@Override
	public void buildPreparedStatements() {
		insertStatement = database.prepareStatement("insert into sms_received (message, sender) values (?, ?)");
		// coalesce turns a null parameter into -infinity, so a null since matches every row. Rows
		// come back in id order.
		selectStatement = database.prepareStatement("select * from sms_received where received_at >= coalesce(?::timestamp, '-infinity'::timestamp) order by id");
	}

	public void insertMessage(String message, String sender) {
		try {
			insertStatement.setString(1, message);
			insertStatement.setString(2, sender);
			insertStatement.execute();
		} catch (SQLException e) {
			// Insert failures become an unchecked IllegalStateException, while loadMessages lets
			// SQLException reach its caller.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param since null for all
	 * @return id | sender | message
	 */
	public Vector<TripleRecord> loadMessages(Timestamp since) throws SQLException {
		// A null Timestamp binds SQL NULL, which the query widens to all messages.
		selectStatement.setTimestamp(1, since);
		Vector<TripleRecord> messages = new Vector<>();
		try (ResultSet rs = selectStatement.executeQuery()) {
			while (rs.next()) {
				TripleRecord r = new TripleRecord();
				// TripleRecord's fields are reused: count holds the id, name holds the sender and
				// code holds the message text.
				r.count = rs.getInt("id");
				r.name = rs.getString("sender");
				r.code = rs.getString("message");
				messages.add(r);
			}
		}
		return messages;
	}
}
