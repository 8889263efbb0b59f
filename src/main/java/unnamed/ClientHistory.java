/*
 * Reads the newest snapshot JSON that each client in a batch had before a cut-off time, on the
 * calling thread's transaction connection.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The snapshots the exports took of the clients (clients_snapshots).
 */
public class ClientHistory {
	/**
	 * @return by client, its last snapshot taken before this date
	 */
	public Map<Integer, ClientUpdate> getChangesSince(Vector<Integer> clientIds, Timestamp since) throws SQLException {
		Map<Integer, ClientUpdate> found = new HashMap<>();
		// distinct on (id_client) keeps the first row per client in the given order, so sorting by
		// data_export desc, then id desc, picks the latest snapshot and breaks ties by the higher
		// id.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select distinct on (id_client) id_client, json "
				+ "from clients_snapshots where id_client = any(?) and data_export < ? order by id_client, data_export desc, id desc")) {
			ps.setArray(1, TransactionManager.getInstance().getConnection().connection.createArrayOf("int", clientIds.toArray()));
			ps.setTimestamp(2, since);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ClientUpdate u = new ClientUpdate();
				u.changes = rs.getString("json");
				// Clients with no snapshot before the cut-off get no entry in the map.
				found.put(rs.getInt("id_client"), u);
			}
		}
		return found;
	}
}
