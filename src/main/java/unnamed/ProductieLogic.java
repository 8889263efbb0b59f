package unnamed;

import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

import ro.ixsanix.print.AbstractPrinter;
import ro.ixsanix.productie.ProductieType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.messaging.db.MessengerDao;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * The production station (kitchen, bar): its settings, set by the productie modules, over the productie table.
 * Status of a line: 1 nou, 5 acceptat, 6 inceput, 7 refuzat, 8 terminat, 9 servit. viewed: 1 nou, 9 vazut.
 */
public class ProductieLogic {
	public static final int NOU = 1;
	public static final int ACCEPTAT = 5;
	public static final int INCEPUT = 6;
	public static final int REFUZAT = 7;
	public static final int TERMINAT = 8;
	public static final int SERVIT = 9;
	/** how long the waiter's notification stays valid */
	private static final long NOTIFY_MILLIS = 30 * 60 * 1000L;

	private static ProductieLogic instance;
	/** the status of the lines a waiter sends */
	public static int defaultState = NOU;
	public static ProductieType productieMode = ProductieType.RESTAURANT;
	public static String serverAddress;
	public static int serverPort;
	public static String databaseName;
	public static String databaseUser;
	public static String databasePassword;
	public static AbstractPrinter productieBonPrinter;
	public static AbstractPrinter marcajPrinter;
	public static AbstractPrinter secondaryPrinter;
	public static AbstractPrinter kitchenPrinter;
	public static String zone;

	public RestLogic restLogic;
	/**
	 * One connection per instance; the methods that use it are synchronized so two threads never
	 * share it at once.
	 */
	public TransactionManager db = TransactionManager.create();
	public Vector readIds;
	public Vector writeIds;
	/** the sections whose lines the screens show */
	public Vector sectionIds;
	/**
	 * Refused, finished and served lines are not shown by default.
	 */
	public Vector showStatuses = new Vector(Arrays.asList(NOU, ACCEPTAT, INCEPUT));
	/**
	 * setStatus leaves alone lines whose stored status is not in this list.
	 */
	public Vector modifyStatuses = new Vector(Arrays.asList(NOU, ACCEPTAT, INCEPUT));
	/**
	 * Empty, so no waiter is notified until addNotifyStatus is called.
	 */
	private final Vector notifyStatuses = new Vector();
	/** the tables (free1) shown, or null for all */
	public Vector free1Filters;
	/** the status a click on a line of the simple screens sets */
	public int productionState = TERMINAT;
	/** seconds without action after which the screen goes back to the tables; -1 never */
	public int timeout = -1;
	/** seconds after which a table waiting is shown as late; -1 never */
	public int alertSeconds = -1;
	/** run while there are tables not yet opened */
	public String alertCommand;
	public String stationName;
	public boolean groupProducts = true;
	public boolean sortByDepartment;
	public boolean lastOrderFirst;
	public boolean noController;
	public boolean servitTriggersNota;
	public boolean servitTriggersIncasat;
	public boolean servitTriggersDeliverySms;
	public boolean incepePrintsBonMarcaj;
	public boolean terminatPrintsBonMarcaj;

	public static synchronized ProductieLogic getInstance() {
		if(instance == null)
			instance = new ProductieLogic();
		return instance;
	}

	public DbConnection getDb() {
		return db.getConnection();
	}

	public void addNotifyStatus(int status) {
		notifyStatuses.add(status);
	}

	/**
	 * Unknown codes come back as the number itself.
	 */
	public static String getStatusName(int status) {
		switch(status) {
			case NOU:
				return "Nou";
			case ACCEPTAT:
				return "Acceptat";
			case INCEPUT:
				return "Inceput";
			case REFUZAT:
				return "Refuzat";
			case TERMINAT:
				return "Terminat";
			case SERVIT:
				return "Servit";
			default:
				return String.valueOf(status);
		}
	}

	/**
	 * Sections and statuses are written into the SQL. The free1 placeholder, when present, is
	 * always parameter 1, so callers add theirs after it.
	 */
	private String where(Vector sections) {
		return " where id_sectie in " + CommandLineArgs.toInClause(sections) + " and status in " + CommandLineArgs.toInClause(showStatuses)
				+ (free1Filters == null ? "" : " and free1 = any (?)");
	}

	/**
	 * @return the index of the next parameter
	 */
	private int bindFree1Filters(PreparedStatement ps) throws SQLException {
		if(free1Filters == null)
			return 1;
		// Bound as a varchar array to match "free1 = any (?)".
		ps.setArray(1, ps.getConnection().createArrayOf("varchar", free1Filters.toArray()));
		return 2;
	}

	/**
	 * @return one ProductItem per table with open lines in the sections: its waiters, number of lines,
	 * the time of the oldest, viewed 1 while any line is new
	 */
	public synchronized Vector getOrders(Vector sections) {
		Vector orders = new Vector();
		// Ordered by each table's oldest line, newest first with lastOrderFirst. On error the
		// tables read so far are returned.
		try (PreparedStatement ps = getDb().connection.prepareStatement("select free1, string_agg(distinct ospatar, ', ') ospatar, count(*) n, min(viewed) viewed, min(created_at) created_at from productie"
					+ where(sections) + " group by free1 order by min(created_at)" + (lastOrderFirst ? " desc" : ""))) {
			bindFree1Filters(ps);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				ProductItem order = new ProductItem();
				order.masa = rs.getString("free1");
				order.ospatar = rs.getString("ospatar");
				order.cantitate = rs.getInt("n");
				order.viewed = rs.getInt("viewed");
				order.created = rs.getTimestamp("created_at");
				orders.add(order);
			}
			rs.close();
			db.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			db.release();
		}
		return orders;
	}

	/**
	 * @param masa the table, or null for all
	 * @param errors gets the text of the error, if any
	 * @param waiter the id (Integer) of the waiter, or null for all
	 * @return the open lines in the sections, alike lines as one when groupProducts
	 */
	public synchronized Vector loadItems(Vector sections, String masa, StringBuffer errors, ProductieType type, Object waiter) {
		Vector items = new Vector();
		// Lines with the same table, waiter, section, name, details and status merge into one
		// item, with quantities summed and ids in order. Without groupProducts, id splits them
		// again. min(id) breaks ties between equal times.
		String sql = "select array_agg(id order by id) ids, free1, id_ospatar, ospatar, id_sectie, denumire, detalii, status, min(viewed) viewed, sum(cantitate) cantitate, min(created_at) created_at from productie"
				+ where(sections) + (masa == null ? "" : " and free1 = ?") + (waiter == null ? "" : " and id_ospatar = ?")
				+ " group by free1, id_ospatar, ospatar, id_sectie, denumire, detalii, status" + (groupProducts ? "" : ", id")
				+ " order by " + (sortByDepartment ? "id_sectie, " : "") + "min(created_at)" + (lastOrderFirst ? " desc" : "") + ", min(id)";
		try (PreparedStatement ps = getDb().connection.prepareStatement(sql)) {
			// i starts after the free1 parameter, if any.
			int i = bindFree1Filters(ps);
			if(masa != null)
				ps.setString(i++, masa);
			if(waiter != null)
				ps.setInt(i, (Integer) waiter);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				ProductItem item = new ProductItem();
				// Every productie row merged into this item, updated together by setStatus.
				item.ids = (Integer[]) rs.getArray("ids").getArray();
				item.masa = rs.getString("free1");
				item.idOspatar = rs.getInt("id_ospatar");
				item.ospatar = rs.getString("ospatar");
				item.idSectie = rs.getInt("id_sectie");
				item.denumire = rs.getString("denumire");
				item.detalii = rs.getString("detalii");
				item.status = rs.getInt("status");
				item.viewed = rs.getInt("viewed");
				item.cantitate = rs.getDouble("cantitate");
				item.created = rs.getTimestamp("created_at");
				items.add(item);
			}
			rs.close();
			db.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
			errors.append(e.getMessage());
		} finally {
			db.release();
		}
		return items;
	}

	/**
	 * @return the waiters (CardUser id, name) with open lines in the sections of the station
	 */
	public synchronized Vector getWaiters() {
		Vector waiters = new Vector();
		// Uses the station's own sectionIds, not a parameter.
		try (PreparedStatement ps = getDb().connection.prepareStatement("select id_ospatar, ospatar from productie" + where(sectionIds)
					+ " group by id_ospatar, ospatar order by ospatar")) {
			bindFree1Filters(ps);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				CardUser user = new CardUser();
				user.id = rs.getInt(1);
				user.name = rs.getString(2);
				waiters.add(user);
			}
			rs.close();
			db.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			db.release();
		}
		return waiters;
	}

	/**
	 * Sets the status of the selected items, where their status in the database is one of modifyStatuses;
	 * notifies their waiters (notify statuses) and prints the bon marcaj (incepe/terminat).
	 * @return the number of productie rows changed
	 */
	public synchronized int setStatus(Vector items, int status) {
		int changed = 0;
		Vector done = new Vector();
		try (PreparedStatement ps = getDb().connection.prepareStatement("update productie set status = ?, updated_at = now(), statie = ? where id = any (?) and status in "
					+ CommandLineArgs.toInClause(modifyStatuses))) {
			for(Object o : items) {
				ProductItem item = (ProductItem) o;
				// Only selected items change.
				if(!item.selected)
					continue;
				ps.setInt(1, status);
				ps.setString(2, stationName);
				ps.setArray(3, ps.getConnection().createArrayOf("integer", item.ids));
				int n = ps.executeUpdate();
				// 0 when another station already moved the lines out of modifyStatuses; such items
				// are neither notified nor printed.
				if(n > 0) {
					changed += n;
					done.add(item);
				}
			}
			if(notifyStatuses.contains(status)) {
				// Messages go through the same connection before the single commit below.
				MessengerDao messenger = new MessengerDao(getDb());
				for(Object o : done) {
					ProductItem item = (ProductItem) o;
					messenger.insertMessage(item.ospatar, item.masa + ": " + describe(item) + " - " + getStatusName(status), System.currentTimeMillis() + NOTIFY_MILLIS);
				}
			}
			db.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
			try {
				db.rollback();
			} catch (SQLException e1) {
				Logger.logException(this, e1);
			}
			// The updates already made are rolled back, so none are counted.
			return 0;
		} finally {
			db.release();
		}
		// Printed after the release, only if something changed. && binds tighter than ||, so each
		// flag pairs with its own status.
		if(marcajPrinter != null && !done.isEmpty() && (status == INCEPUT && incepePrintsBonMarcaj || status == TERMINAT && terminatPrintsBonMarcaj)) {
			String text = stationName + " - " + getStatusName(status) + "\n" + CommandLineArgs.currentStamp() + "\n";
			for(Object o : done) {
				ProductItem item = (ProductItem) o;
				text += item.masa + " " + item.ospatar + ": " + describe(item) + "\n";
			}
			Vector lines = new Vector();
			lines.add(text);
			marcajPrinter.printText(lines, true);
		}
		return changed;
	}

	/**
	 * @return quantity x name (details)
	 */
	public static String describe(ProductItem item) {
		// Whole quantities print without decimals: 2.0 gives "2", 1.5 stays "1.5".
		String qty = item.cantitate == Math.rint(item.cantitate) ? String.valueOf((long) item.cantitate) : String.valueOf(item.cantitate);
		return qty + " x " + item.denumire + (Validators.correctString(item.detalii) ? " (" + item.detalii + ")" : "");
	}

	/**
	 * Runs the alert command (a sound, for example).
	 */
	public void alert() {
		if(alertCommand == null)
			return;
		try {
			// The command string is split on whitespace into program and arguments.
			Runtime.getRuntime().exec(alertCommand);
		} catch (IOException e) {
			Logger.logException(this, e);
		}
	}
}
