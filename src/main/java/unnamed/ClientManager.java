package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.clienti.ClientPersJuridica;

/**
 * The clients (clients table; companies in persoane_juridice) and their groups, in the calling thread's transaction.
 */
public class ClientManager extends BaseService {
	/** the event telling the client lists to read the clients again */
	public static final int CLIENTS_CHANGED = 1;
	private static ClientManager instance;

	public static synchronized ClientManager getInstance() {
		if (instance == null)
			instance = new ClientManager();
		return instance;
	}

	private static PreparedStatement prepare(String sql) {
		return TransactionManager.getInstance().getConnection().prepareStatement(sql);
	}

	/**
	 * @return the companies with this fiscal code
	 */
	public Vector<ClientPersJuridica> findByFiscalId(String cui) {
		Vector<ClientPersJuridica> found = new Vector<>();
		try (PreparedStatement ps = prepare("select clients.*, persoane_juridice.* from clients inner join persoane_juridice on clients.id = persoane_juridice.id_client "
				+ "where persoane_juridice.cui = ? and clients.status = 1 order by clients.id")) {
			ps.setString(1, cui);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ClientPersJuridica c = new ClientPersJuridica();
				c.setId(rs.getInt("id_client"));
				c.setIdPersJuridica(rs.getInt("id"));
				c.setCui(rs.getString("cui"));
				c.setCompanyName(rs.getString("company_name"));
				c.setJ(rs.getString("j"));
				c.setCity(rs.getString("city"));
				found.add(c);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	/**
	 * Adds the company as a client of this type (2 for companies).
	 * @return its client id
	 */
	public int saveClient(ClientPersJuridica c, String clientType) {
		try (PreparedStatement client = prepare("insert into clients (client_type, city, address1, telefon_mobil, email, id_country) values (?, ?, ?, ?, ?, ?) returning id");
				PreparedStatement company = prepare("insert into persoane_juridice (id_client, company_name, cui, j, bank, bank_iban, alias, punct_de_lucru, "
						+ "persoana_contact, observatii, legal_reprezentative_id, id_agent, nr_zile_scadenta, credit, garantie, cod_furnizor, cod_client, "
						+ "analitic_furnizor, analitic_client) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
			client.setInt(1, Integer.parseInt(clientType));
			client.setString(2, c.getCity());
			client.setString(3, c.getAddress1());
			client.setString(4, c.getTelefonMobil());
			client.setString(5, c.getEmail());
			client.setInt(6, c.getIdCountry());
			ResultSet rs = client.executeQuery();
			rs.next();
			int id = rs.getInt(1);
			Object[] values = { id, c.getCompanyName(), c.getCui(), c.getJ(), c.getBank(), c.getBankIban(), c.getAlias(), c.getPunctDeLucru(),
					c.getPersoanaContact(), c.getObservatii(), c.getLegalReprezentativeId(), c.getIdAgent(), c.getNrZileScadenta(), c.getCredit(),
					c.getGarantie(), c.getCodFurnizor(), c.getCodClient(), c.getAnaliticFurnizor(), c.getAnaliticClient() };
			for (int i = 0; i < values.length; i++)
				company.setObject(i + 1, values[i]);
			company.execute();
			c.setId(id);
			return id;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Tells the client lists that the clients changed.
	 */
	public void refresh() {
		notifyListeners(CLIENTS_CHANGED);
	}

	public Vector<ClientGroup> getGroups(int clientId) {
		Vector<ClientGroup> groups = new Vector<>();
		try (PreparedStatement ps = prepare("select client_groups.* from client_groups inner join clients_groups on client_groups.id = clients_groups.id_group "
				+ "where clients_groups.id_client = ? order by client_groups.name")) {
			ps.setInt(1, clientId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ClientGroup g = new ClientGroup();
				g.id = rs.getInt("id");
				g.name = rs.getString("name");
				groups.add(g);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return groups;
	}
}
