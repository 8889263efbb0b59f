/*
 * Runs the pda5 module's sync server against a tablet client that talks to it over TCP on the
 * loopback address. start seeds the shared test database with a category, subcategory, product,
 * location and user tagged with a per-run suffix, commits, reads back the user and cash payment
 * ids, then starts the module on a free port and connects the Tablet. Each remote call names a
 * server method and a tablet callback; the callback stores its result or error on the session and
 * wakes the caller. The tests fetch the catalogue and tables, save an order and check the stored
 * rows, and check that an unknown product returns an RPC error.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.RpcError;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.annotations.Session;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.ServerSocket;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.exports.GSONSession;
import ro.ixsanix.restaurant.modules.pda5.Module;
import ro.ixsanix.stocks.StockLogic;
import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Plata;
import ro.prinezo.android.foodtablet.dao.Produs;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.android.foodtablet.dao.Table;
import ro.prinezo.android.foodtablet.dao.Tip_Plata;
import ro.prinezo.android.foodtablet.dao.User;
import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;

/** The pda5 sync server and a tablet, over TCP on 127.0.0.1. */
class PdaSyncServerTest {
	/**
	 * Base-36 milliseconds make the labels unique per run, so rows left by earlier runs in the
	 * same database never match the queries.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36);
	private static Tablet tablet;
	/**
	 * Ids read back in start once the seeded rows are committed; user goes into each order and
	 * cash becomes the payment type.
	 */
	private static int user, cash;

	/** the tablet's side */
	static class Tablet extends GSONEntity {
		Tablet(int port) throws Exception {
			super("tcp://127.0.0.1:" + port, "pda_server", "tablet", null);
		}

		@Override
		public Gson buildGson() {
			return new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).registerTypeAdapter(Exception.class, new ExceptionSerializer())
					.registerTypeAdapter(Parameter.class, new ParameterSerializer()).setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").create();
		}

		/**
		 * The callback is named in callRemote next to the server method, so the method name must
		 * match that string.
		 */
		@RMI
		public void returnProducts(List<Produs> products, @Session GSONSession session, RpcError error) {
			reply(session, products, error);
		}

		@RMI
		public void returnTables(List<Table> tables, @Session GSONSession session, RpcError error) {
			reply(session, tables, error);
		}

		@RMI
		public void returnInteger(Integer id, @Session GSONSession session, RpcError error) {
			reply(session, id, error);
		}

		private static void reply(GSONSession session, Object result, RpcError error) {
			// notify is only legal while holding the session's monitor, and the result and error
			// are set before it so the woken caller sees both.
			synchronized (session) {
				session.setResult(result);
				session.setRpcError(error);
				session.notify();
			}
		}
	}

	static void sql(String sql) throws SQLException {
		// The statement is closed but the connection stays with the transaction manager, so the
		// change waits for a later commit.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement(sql)) {
			ps.execute();
		}
	}

	/**
	 * Reads every column of the first row as a double, so ids and counts come back as whole-number
	 * doubles to cast.
	 */
	static double[] row(String sql) throws SQLException {
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement(sql)) {
			ResultSet rs = ps.executeQuery();
			rs.next();
			double[] values = new double[rs.getMetaData().getColumnCount()];
			for (int i = 0; i < values.length; i++)
				values[i] = rs.getDouble(i + 1);
			return values;
		} finally {
			// Releasing in finally hands the connection back even when the query fails.
			TransactionManager.getInstance().release();
		}
	}

	@BeforeAll
	static void start() throws Exception {
		TestDb.open();
		sql("insert into categories (label) values ('PDA " + RUN + "')");
		// The subcategory takes the VAT row whose till code is B and the category just inserted,
		// found by its run label.
		sql("insert into subcategories (label, id_category, id_tva) select 'Ciorbe " + RUN + "', id, (select id from tva where casa_marcat = 'B') from categories where label = 'PDA " + RUN + "'");
		// The product is created at price 12 in that subcategory, with no barcodes and unit BUC.
		StockLogic.getInstance().createProduct(ProductCatalog.getInstance().findCategory("Ciorbe " + RUN, null), 12, "Ciorba " + RUN, new Vector<>(), "BUC");
		sql("insert into locations (name) values ('Masa " + RUN + "')");
		sql("insert into users (name, user_name) values ('Ana " + RUN + "', 'ana')");
		TransactionManager.getInstance().commit();
		user = (int) row("select id from users where name = 'Ana " + RUN + "'")[0];
		// min picks a single id if several payment types are named Numerar.
		cash = (int) row("select min(id) from payment_types where name = 'Numerar'")[0];
		int port;
		// Binding port 0 gets a free port from the system, which is closed at once so the module
		// can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// Filtering by this run's section and location limits what the server offers to the rows
		// seeded here.
		new Module().init(new String[] { "-sectii", "PDA " + RUN, "-locations", "Masa " + RUN, "-pda4serverport", "" + port }, new Hashtable());
		tablet = new Tablet(port);
	}

	private static Orders order(Table table) {
		User u = new User();
		u.setId(user);
		Orders order = new Orders(new Date(), Enums.status_comanda.Incasat, u);
		order.setId_table(table);
		return order;
	}

	@Test
	void tabletGetsTheCatalogAndTablesAndSendsAnOrder() throws Exception {
		List<Produs> products = (List<Produs>) tablet.callRemote("getProducts", "returnProducts").getResult();
		// Exactly one product is expected because -sectii names only this run's category.
		assertEquals(1, products.size());
		Produs ciorba = products.get(0);
		assertEquals("Ciorba " + RUN, ciorba.getNume());
		assertEquals(12.0, ciorba.getPret());
		assertEquals("PDA " + RUN, ciorba.getId_categorie().getId_sectie().getNume());
		// The rate arrives here as the fraction 0.09.
		assertEquals(0.09, ciorba.getId_categorie().getId_tva().getCota());
		List<Table> tables = (List<Table>) tablet.callRemote("getTables", "returnTables").getResult();
		assertEquals("Masa " + RUN, tables.get(0).getNume());

		Sales sale = new Sales(0, 12, 0, "fara smantana", 2, null, ciorba, null, null);
		Plata plata = new Plata(24, null, new Tip_Plata(cash, "Cash", false, null));
		Sales faraPret = new Sales();
		faraPret.setId_produs(ciorba);
		faraPret.setQuantity(1);
		// The first line gives 12 and 2, so 24, and the second line has no price; the single cash
		// payment is also 24.
		Integer id = (Integer) tablet.callRemote("saveOrder", "returnInteger", order(tables.get(0)), List.of(sale, faraPret), List.of(plata)).getResult();
		// One query gathers location, status, line total, payment total and line count for the
		// saved order.
		double[] saved = row("select id_location, status, (select sum(quantity * price) from order_lines where id_order = orders.id), "
				+ "(select sum(value) from order_payments where id_order = orders.id), (select count(*) from order_lines where id_order = orders.id) from orders where id = " + id);
		assertEquals(tables.get(0).getId(), (int) saved[0]);
		// 4 is the stored numeric status expected for the Incasat order.
		assertEquals(4, (int) saved[1]);
		// 24 comes from the priced line; the priceless line adds nothing to the sum.
		assertEquals(24, saved[2], 0.001);
		assertEquals(24, saved[3], 0.001);
		// Both lines are stored, the priceless one included.
		assertEquals(2, (int) saved[4]);
	}

	@Test
	void anOrderForAnUnknownProductComesBackAsRpcError() throws Exception {
		Produs unknown = new Produs();
		unknown.setId(-5);
		Table table = new Table();
		table.setId(1);
		// Product id -5 does not exist, so the save fails on the server and the failure comes back
		// as an RpcError instead of a result.
		GSONSession reply = tablet.callRemote("saveOrder", "returnInteger", order(table), List.of(new Sales(0, 1, 0, null, 1, null, unknown, null, null)),
				List.of());
		assertEquals(RpcError.INTERNAL_ERROR, reply.getRpcError().code);
		assertTrue(reply.getRpcError().message.contains("Produs inexistent: -5"));
	}
}
