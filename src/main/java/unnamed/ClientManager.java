/*
 * Reads and writes clients, companies, persons, their structured addresses, entries, groups and
 * the SMS queue. Every statement is prepared through TransactionManager on the calling thread's
 * connection. Most methods neither commit nor release; the exceptions are the two sms_queue
 * methods, which release the connection, and deletePendingMessages, which also commits. getClient
 * is where a full Client is assembled. clientsOf first collects ids and then calls getClient for
 * each one, so the client lists, findByCard and findAllClients all share its mapping. The class
 * extends BaseService, so refresh reaches the listeners registered for CLIENTS_CHANGED. Most
 * SQLExceptions are wrapped in IllegalStateException; a few methods declare them instead.
 */
package unnamed;

import static unnamed.TransactionManager.prepare;
import static unnamed.TransactionManager.update;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.address.StructuredAddress;

/**
 * The clients (clients table; companies in persoane_juridice) and their groups, in the calling thread's transaction.
 */
public class ClientManager extends BaseService {
	/** the event telling the client lists to read the clients again */
	public static final int CLIENTS_CHANGED = 1;
	/** the event telling the client entries lists that an entry was recorded */
	public static final int ENTRIES_CHANGED = 2;
	/**
	 * Created lazily by the synchronized getInstance, so all threads share one instance.
	 */
	private static ClientManager instance;

	public static synchronized ClientManager getInstance() {
		if (instance == null)
			instance = new ClientManager();
		return instance;
	}

	/**
	 * @return the companies with this fiscal code
	 */
	public Vector<ClientPersJuridica> findByFiscalId(String cui) {
		Vector<ClientPersJuridica> found = new Vector<>();
		// Both tables have an id column, so the company's id is also selected under the alias
		// id_pers_juridica. Only active clients (status 1) are returned, in client id order.
		try (PreparedStatement ps = prepare("select clients.*, persoane_juridice.*, persoane_juridice.id as id_pers_juridica from clients inner join persoane_juridice on clients.id = persoane_juridice.id_client "
				+ "where persoane_juridice.cui = ? and clients.status = 1 order by clients.id")) {
			ps.setString(1, cui);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ClientPersJuridica c = new ClientPersJuridica();
				// id_client holds the clients row id, which the rest of the program uses as the
				// client's id.
				c.setId(rs.getInt("id_client"));
				c.setIdPersJuridica(rs.getInt("id_pers_juridica"));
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
		// The clients row is inserted first because its generated id, read back through returning,
		// is the foreign key of the persoane_juridice row. Both inserts join the caller's
		// transaction; nothing is committed here.
		try (PreparedStatement client = prepare("insert into clients (client_type, city, address1, telefon_mobil, email, id_country) values (?, ?, ?, ?, ?, ?) returning id");
				PreparedStatement company = prepare("insert into persoane_juridice (id_client, company_name, cui, j, bank, bank_iban, alias, punct_de_lucru, "
						+ "persoana_contact, observatii, legal_reprezentative_id, id_agent, nr_zile_scadenta, credit, garantie, cod_furnizor, cod_client, "
						+ "analitic_furnizor, analitic_client) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
			// clientType must be numeric text such as "2"; anything else throws
			// NumberFormatException, which this catch does not wrap.
			client.setInt(1, Integer.parseInt(clientType));
			client.setString(2, c.getCity());
			client.setString(3, c.getAddress1());
			client.setString(4, c.getTelefonMobil());
			client.setString(5, c.getEmail());
			client.setInt(6, c.getIdCountry());
			ResultSet rs = client.executeQuery();
			rs.next();
			int id = rs.getInt(1);
			// The order of these 19 values must match the 19 columns of the company insert,
			// because they are bound by position.
			Object[] values = { id, c.getCompanyName(), c.getCui(), c.getJ(), c.getBank(), c.getBankIban(), c.getAlias(), c.getPunctDeLucru(),
					c.getPersoanaContact(), c.getObservatii(), c.getLegalReprezentativeId(), c.getIdAgent(), c.getNrZileScadenta(), c.getCredit(),
					c.getGarantie(), c.getCodFurnizor(), c.getCodClient(), c.getAnaliticFurnizor(), c.getAnaliticClient() };
			for (int i = 0; i < values.length; i++)
				company.setObject(i + 1, values[i]);
			company.execute();
			// The new id is also written into the passed object, so the caller's object refers to
			// the saved client.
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
		// BaseService calls each listener on this same thread before returning.
		notifyListeners(CLIENTS_CHANGED);
	}

	/**
	 * @return the SMS waiting in sms_queue for the gateway (in their own transaction)
	 */
	public Vector<SmsMessage> getPendingMessages() {
		// This method only reads, so it releases the connection without committing.
		TransactionManager tm = TransactionManager.getInstance();
		Vector<SmsMessage> messages = new Vector<>();
		try (PreparedStatement ps = prepare("select * from sms_queue order by id")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				SmsMessage m = new SmsMessage();
				m.id = rs.getInt("id");
				m.phoneNumber = rs.getString("nrtel");
				m.text = rs.getString("mesaj");
				messages.add(m);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} finally {
			// Releasing in finally hands the connection back even when the query fails.
			tm.release();
		}
		return messages;
	}

	/**
	 * Takes the SMS handed to the gateway off sms_queue (in their own transaction).
	 */
	public void deletePendingMessages(Vector<SmsMessage> messages) {
		TransactionManager tm = TransactionManager.getInstance();
		try (PreparedStatement ps = prepare("delete from sms_queue where id = ?")) {
			for (SmsMessage m : messages) {
				ps.setInt(1, m.id);
				ps.execute();
			}
			// A single commit after the loop removes all the messages together; if a delete fails,
			// the commit is skipped and finally still releases the connection.
			tm.commit();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		} finally {
			tm.release();
		}
	}

	/**
	 * @return the client, a company (type 2) or a person; null when there is none
	 */
	public Client getClient(int id) {
		// The detail statements are prepared up front, and only the one matching the client type
		// is executed.
		try (PreparedStatement ps = prepare("select * from clients where id = ?");
				PreparedStatement pj = prepare("select * from persoane_juridice where id_client = ?");
				PreparedStatement pf = prepare("select * from persoane_fizice where id_client = ?")) {
			ps.setInt(1, id);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return null;
			Client c;
			// the constructors hand their arguments to Client by position: city, address1, idCountry, telefonFix, fax, telefonMobil, email
			if (rs.getInt("client_type") == 2) {
				pj.setInt(1, id);
				ResultSet r = pj.executeQuery();
				r.next();
				c = new ClientPersJuridica(id, r.getInt("id"), r.getString("company_name"), r.getString("cui"), r.getString("j"), rs.getString("address1"),
						rs.getString("city"), r.getString("bank"), r.getString("bank_iban"), rs.getInt("id_country"), r.getString("punct_de_lucru"), null, null,
						rs.getString("telefon_mobil"), rs.getString("email"), null, r.getString("persoana_contact"), r.getDouble("garantie"), r.getInt("id_agent"),
						r.getString("observatii"), r.getInt("nr_zile_scadenta"), r.getDouble("credit"), r.getString("cod_furnizor"), r.getString("cod_client"),
						r.getString("analitic_furnizor"), r.getString("analitic_client"), r.getString("alias"), rs.getTimestamp("last_updated"), 0);
			} else {
				pf.setInt(1, id);
				ResultSet r = pf.executeQuery();
				r.next();
				c = new ClientPersFizica(id, r.getInt("id"), 0, 0, r.getString("firstname"), r.getString("lastname"), rs.getString("city"), rs.getString("address1"),
						rs.getInt("id_country"), 0, null, null, rs.getString("telefon_mobil"), rs.getString("email"), null, null, null, null, null, rs.getTimestamp("last_updated"));
			}
			// Status is not a constructor argument, so it is set after either branch.
			c.setStatus(rs.getInt("status"));
			return c;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A new Gson is built on each call, with the same adapter factory for reading and for writing,
	 * so addresses saved by saveAddresses parse back in getAddresses.
	 */
	private static Gson gson() {
		return new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();
	}

	/**
	 * @return the client's structured addresses by their id
	 */
	public Map<Integer, AddressEntry> getAddresses(Client c) {
		// The LinkedHashMap keeps the query's id order when iterated.
		Map<Integer, AddressEntry> addresses = new LinkedHashMap<>();
		try (PreparedStatement ps = prepare("select * from client_addresses where id_client = ? order by id")) {
			ps.setInt(1, c.getId());
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				addresses.put(rs.getInt("id"), new AddressEntry(gson().fromJson(rs.getString("address"), StructuredAddress.class), rs.getString("label")));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return addresses;
	}

	/**
	 * Replaces the client's addresses with these.
	 */
	public void saveAddresses(Client c, List<AddressEntry> addresses) {
		// Every existing address of the client is deleted before the inserts, so an empty list
		// leaves the client with none. The insert passes no id, so the earlier ids from
		// getAddresses are not reused by this method.
		try (PreparedStatement delete = prepare("delete from client_addresses where id_client = ?");
				PreparedStatement insert = prepare("insert into client_addresses (id_client, label, address) values (?, ?, ?)")) {
			delete.setInt(1, c.getId());
			delete.execute();
			for (AddressEntry a : addresses) {
				insert.setInt(1, c.getId());
				insert.setString(2, a.getLabel());
				insert.setString(3, gson().toJson(a.toStructuredAddress()));
				insert.execute();
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	// ------------------------------------------------ client entries (client_entries)

	/**
	 * @return the companies, by name
	 */
	public Vector<ClientPersJuridica> getCompanies() {
		Vector<ClientPersJuridica> found = new Vector<>();
		try (PreparedStatement ps = prepare("select persoane_juridice.* from clients inner join persoane_juridice on clients.id = persoane_juridice.id_client "
				+ "where clients.status = 1 order by company_name")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ClientPersJuridica c = new ClientPersJuridica();
				c.setId(rs.getInt("id_client"));
				c.setIdPersJuridica(rs.getInt("id"));
				c.setCompanyName(rs.getString("company_name"));
				found.add(c);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}

	/**
	 * @param idPersJuridica the company, -1 for all
	 * @return the persons of the company, as entries with only the client (id and name)
	 */
	public Vector<ClientEntry> getEntriesByCompany(int idPersJuridica) {
		// The query fills the five columns readEntries reads, with 0 as id and nulls for date and
		// details. The id is bound twice so that -1 matches every person: with -1, "? = -1" is
		// true on each row.
		return readEntries("select 0, id_client, lastname || ' ' || firstname, null, null from persoane_fizice where id_pers_juridica = ? or ? = -1 order by 3",
				idPersJuridica, idPersJuridica);
	}

	/**
	 * @return the entries in the period, FilterKeys.DATE_FROM / DATE_TO
	 */
	public Vector<ClientEntry> getEntries(java.util.Hashtable criteria) {
		// The left joins let a company's name take precedence over "lastname firstname"; between
		// includes both ends of the period.
		return readEntries("select client_entries.id, client_entries.id_client, coalesce(persoane_juridice.company_name, persoane_fizice.lastname || ' ' || persoane_fizice.firstname), "
				+ "data_ora, detalii from client_entries left join persoane_fizice on persoane_fizice.id_client = client_entries.id_client "
				+ "left join persoane_juridice on persoane_juridice.id_client = client_entries.id_client where data_ora between ? and ? order by data_ora, client_entries.id",
				new java.sql.Timestamp(((java.util.Date) criteria.get(FilterKeys.DATE_FROM)).getTime()),
				new java.sql.Timestamp(((java.util.Date) criteria.get(FilterKeys.DATE_TO)).getTime()));
	}

	/**
	 * Columns are read by position: 1 id, 2 client id, 3 name, 4 timestamp, 5 details, so every
	 * query passed here must select them in that order.
	 */
	private static Vector<ClientEntry> readEntries(String sql, Object... params) {
		Vector<ClientEntry> entries = new Vector<>();
		try (PreparedStatement ps = prepare(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ClientEntry e = new ClientEntry();
				e.id = rs.getInt(1);
				e.clientId = rs.getInt(2);
				e.clientName = rs.getString(3);
				e.date = rs.getTimestamp(4);
				e.details = rs.getString(5);
				entries.add(e);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return entries;
	}

	/**
	 * Unlike most methods here, this one lets SQLException through, and it tells no listener.
	 */
	public void deleteEntry(int id) throws SQLException {
		try (PreparedStatement ps = prepare("delete from client_entries where id = ?")) {
			ps.setInt(1, id);
			ps.execute();
		}
	}

	/**
	 * The ids are collected and the statement is closed before getClient runs, because getClient
	 * prepares statements of its own. An id with no clients row adds null to the result.
	 */
	private Vector<Client> clientsOf(String sql, Object... params) {
		Vector<Integer> ids = new Vector<>();
		try (PreparedStatement ps = prepare(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				ids.add(rs.getInt(1));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		Vector<Client> clients = new Vector<>();
		for (int id : ids)
			clients.add(getClient(id));
		return clients;
	}

	/**
	 * @param partnerType 1 suppliers, 2 customers (clients.tip_partener)
	 * @param status -1 for any
	 */
	public Vector<Client> getClientsByType(int partnerType, int status) {
		// status is bound twice so that -1 satisfies "? = -1" and no status filter applies; for
		// example, (2, -1) gives every customer.
		return clientsOf("select id from clients where tip_partener = ? and (status = ? or ? = -1) order by id", partnerType, status, status);
	}

	/**
	 * @return the clients of the group with this name
	 */
	public Vector<Client> getGroupValues(String groupName, int status) {
		// Groups are matched by name through the clients_groups link table; status -1 means any,
		// as in getClientsByType.
		return clientsOf("select clients.id from clients inner join clients_groups cg on cg.id_client = clients.id inner join client_groups g on g.id = cg.id_group "
				+ "where g.name = ? and (clients.status = ? or ? = -1) order by clients.id", groupName, status, status);
	}

	/**
	 * @return true when a company with this fiscal code is registered
	 */
	public boolean isRegisteredCui(String cui) {
		// A null fiscal code gives false without running a query.
		return cui != null && !findByFiscalId(cui).isEmpty();
	}

	/**
	 * @return the code of the client's country, or ""
	 */
	public String getClientCode(Client c) {
		try (PreparedStatement ps = prepare("select coalesce(code, '') from countries where id = ?")) {
			ps.setInt(1, c.getIdCountry());
			ResultSet rs = ps.executeQuery();
			// Coalesce turns a null country code into "", and a missing country row gives "" too.
			return rs.next() ? rs.getString(1) : "";
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the client's county, or null
	 */
	public ClientTaxRecord findTaxRecord(Client c) {
		// The record holds only the code of the client's county (judete), looked up by the
		// client's county id.
		try (PreparedStatement ps = prepare("select cod from judete where id = ?")) {
			ps.setInt(1, c.getIdJudet());
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return null;
			ClientTaxRecord r = new ClientTaxRecord();
			r.code = rs.getString(1);
			return r;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public ClientHistory getHistory() {
		return new ClientHistory();
	}

	/**
	 * Keeps the client as this export saw it.
	 */
	public void saveSnapshot(int clientId, String json, java.util.Date exportDate, int index) throws SQLException {
		update("insert into clients_snapshots (id_client, json, data_export, idx) values (?, ?, ?, ?)", clientId, json, new java.sql.Timestamp(exportDate.getTime()), index);
	}

	/**
	 * Marks the client as changed, for the next turnstile sync.
	 */
	public void markSynced(int clientId) throws SQLException {
		// Setting last_updated to now() is what makes the client show up as changed.
		update("update clients set last_updated = now() where id = ?", clientId);
	}

	/**
	 * @return the person holding a subscription on this card, or null
	 */
	public ClientPersFizica findByCard(String cardNumber) {
		Vector<Client> found = clientsOf("select id_client from acces_abonamente where nr_card = ? order by id", cardNumber);
		// Only the first subscription by id counts; if that card belongs to a company, the result
		// is null.
		return found.isEmpty() || !(found.get(0) instanceof ClientPersFizica) ? null : (ClientPersFizica) found.get(0);
	}

	/**
	 * @return all the persons
	 */
	public Vector<ClientPersFizica> findAllClients() {
		Vector<ClientPersFizica> persons = new Vector<>();
		// Each result is cast to a person, so a persoane_fizice row whose client has type 2 makes
		// this throw ClassCastException.
		for (Client c : clientsOf("select id_client from persoane_fizice order by id"))
			persons.add((ClientPersFizica) c);
		return persons;
	}

	/**
	 * A person is inserted as client_type 1 and tip_partener 2 (a customer). The whole name goes
	 * into lastname, and firstname is left empty.
	 */
	private int insertPerson(String name, String address, String city, String email, String phone) {
		try (PreparedStatement ps = prepare("insert into clients (client_type, city, address1, telefon_mobil, email, tip_partener) values (1, ?, ?, ?, ?, 2) returning id")) {
			ps.setString(1, city);
			ps.setString(2, address);
			ps.setString(3, phone);
			ps.setString(4, email);
			ResultSet rs = ps.executeQuery();
			rs.next();
			int id = rs.getInt(1);
			update("insert into persoane_fizice (id_client, lastname, firstname) values (?, ?, '')", id, name);
			return id;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Adds a person (turnstile client) by name.
	 * @return its client id
	 */
	public int createClient(String name, String category, String status, String firmName, int a, int b, int c, String gender, String address, String city,
			String county, String email, String email2, String phone, String note, java.util.Date birthDate, String photo, String code, java.util.Date created,
			String extra) throws SQLException {
		// The person is stored from the name, address, city, email and phone, and then the
		// category is set on the new client.
		int id = insertPerson(name, address, city, email, phone);
		setCategory(id, category);
		return id;
	}

	/**
	 * Adds a person read off the old turnstile controller's files.
	 * @return its client id
	 */
	public int importClient(String name, String firstname, String gender, int status, String firmName, int a, int b, int c, String address, String city,
			String county, String email, String email2, String phone, String note, String code, java.util.Date birthDate, String photo, java.util.Date created,
			String extra) {
		// The same insert as createClient, but no category is set.
		return insertPerson(name, address, city, email, phone);
	}

	public void setCategory(int clientId, String category) throws SQLException {
		update("update clients set categorie = ? where id = ?", category, clientId);
	}

	public ro.ixsanix.clienti.db.ClientiDao getDao() {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		ro.ixsanix.clienti.db.ClientiDao dao;
		// When no ClientiDao is registered for this connection, one is registered under the class
		// name and the lookup is tried again.
		while ((dao = (ro.ixsanix.clienti.db.ClientiDao) tm.getDao(ro.ixsanix.clienti.db.ClientiDao.class, conn)) == null)
			tm.registerDao(ro.ixsanix.clienti.db.ClientiDao.class.getName(), conn);
		return dao;
	}

	public void updateExternalId(int idPersFizica, int externalId) throws SQLException {
		update("update persoane_fizice set external_id = ? where id = ?", externalId, idPersFizica);
	}

	public Vector<ClientGroup> getGroups(int clientId) {
		Vector<ClientGroup> groups = new Vector<>();
		// A client's groups come through the clients_groups link table, sorted by group name.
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
