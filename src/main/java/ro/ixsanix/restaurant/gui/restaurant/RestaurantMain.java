/*
 * Runs a waiter's screen: a login, then a grid of tables with their open orders, each table
 * opening its order in an OrderDialog. Report and admin panels sit in a second tab. doStuff builds
 * everything and calls showLogin. A login arrives through onLogin, which calls showOrders, and
 * every screen swap goes through show on the front panel. RetailMain overrides showOrders to open
 * the operator's sale instead of the grid.
 */
package ro.ixsanix.restaurant.gui.restaurant;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ro.ixsanix.restaurant.base.reports.BonReport;
import ro.ixsanix.restaurant.base.reports.CustomReportsPanel;
import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.ixsanix.restaurant.gui.touch2.TouchMain2;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.users.gui.UserLogReport;
import ro.ixsanix.utils.Order;
import ro.ixsanix.utils.units.gui.UnitsPanel;
import ro.prinezo.utils.noarch.Logger;

import unnamed.SettingsStore;
import unnamed.BaseService;
import unnamed.CardReaderListener;
import unnamed.CardUser;
import unnamed.CategoryRef;
import unnamed.DialogOption;
import unnamed.Location;
import unnamed.LoginCallback;
import unnamed.OrderDialog;
import unnamed.RestOrder;
import unnamed.ScreenPanel;
import unnamed.TransactionManager;
import unnamed.WaiterLoginPanel;

/**
 * The restaurant: a waiter logs in, then the tables (locations) with their open orders; a table opens its order.
 * A second tab holds the reports and the admin panels.
 */
public class RestaurantMain extends ScreenPanel implements LoginCallback {
	/** the login, then the waiter's screen */
	public final JPanel front = new JPanel(new BorderLayout());
	/**
	 * Holds the logged-in waiter, and is null while the login screen is up.
	 */
	public WaiterLoginPanel loginPanel;
	public CardUser user;
	protected Vector<CategoryRef> sections;

	@Override
	public void doStuff() {
		setLayout(new BorderLayout());
		SettingsStore settings = SettingsStore.getInstance();
		loginPanel = new WaiterLoginPanel(this, false, true, false, 4, settings.getInt("codAutentificareLength", 10), settings.getInt("touchFontSize", 20));
		// Type 1 is the same location type that showOrders lists through getMacards(1).
		loginPanel.tipLocatie = 1;
		loginPanel.refreshWaiters();
		sections = OrderDialog.findSections(TouchMain2.sections);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(DialogOption.operator, front);
		tabs.addTab(DialogOption.rapoarte, createReports());
		add(tabs, BorderLayout.CENTER);
		// Releases the connection used by the setup queries.
		TransactionManager.getInstance().release();
		showLogin();
	}

	/**
	 * @return the report and admin panels, each in its tab
	 */
	private static JTabbedPane createReports() {
		JTabbedPane reports = new JTabbedPane();
		UnitsPanel units = new UnitsPanel();
		units.setName("Unitati de masura");
		ScreenPanel[] panels = { new BonReport(), new UserLogReport(), new CustomReportsPanel(), new PricesReport(), units };
		for (ScreenPanel panel : panels) {
			// Each panel is set up before it is added. The custom reports panel is left out when
			// it has no reports.
			panel.doStuff();
			if (!(panel instanceof CustomReportsPanel) || ((CustomReportsPanel) panel).hasReports())
				reports.addTab(panel.getName(), panel);
		}
		TransactionManager.getInstance().release();
		return reports;
	}

	protected void show(JPanel panel) {
		// The old content is removed before the new panel is added, and revalidate and repaint
		// make Swing lay out and redraw the swapped panel.
		front.removeAll();
		front.add(panel, BorderLayout.CENTER);
		front.revalidate();
		front.repaint();
	}

	public void showLogin() {
		user = null;
		show(loginPanel);
		BaseService reader = RestLogic.getInstance().cardReaderService;
		if (reader != null)
			reader.addObjectListener(loginPanel.loginWithCardEvent = new CardReaderListener(loginPanel, new StringBuffer()), RestLogic.CARD_READ);
	}

	@Override
	public void onLogin(CardUser user) {
		// A login can arrive off the Swing thread, for example from the card reader, so the call
		// is reposted to the event thread.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(() -> onLogin(user));
			return;
		}
		if (user == null) {
			showLogin();
			return;
		}
		this.user = user;
		showOrders();
	}

	/**
	 * Shows the tables with their open orders, and a button back to the login.
	 */
	protected void showOrders() {
		JPanel tables = new JPanel(new GridLayout(0, 4, 4, 4));
		RestLogic logic = RestLogic.getInstance();
		try {
			// With no configured table names every type-1 location is shown; otherwise only the
			// named ones are.
			for (Location table : TouchMain2.locations.isEmpty() ? logic.getMacards(1) : logic.getMacardsByName(TouchMain2.locations)) {
				Vector<RestOrder> orders = logic.getRestOrdersForLocation(table.id);
				// Only the oldest open order of a table is shown and opened. A table with none
				// gives -1, so a click creates a new order.
				int orderId = orders.isEmpty() ? -1 : orders.firstElement().id;
				JButton button = new JButton(orders.isEmpty() ? table.name : "<html>" + table.name + "<br>" + DialogOption.comanda + " " + orderId + "</html>");
				button.addActionListener(e -> {
					openOrder(orderId, table.id, table.name);
					// The grid is rebuilt afterwards so the labels show orders opened or closed
					// meanwhile.
					showOrders();
				});
				tables.add(button);
			}
		} finally {
			TransactionManager.getInstance().release();
		}
		JPanel top = new JPanel(new BorderLayout());
		top.add(tables, BorderLayout.NORTH);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(top), BorderLayout.CENTER);
		JButton back = new JButton(DialogOption.inapoi);
		back.addActionListener(e -> showLogin());
		panel.add(back, BorderLayout.SOUTH);
		show(panel);
	}

	/**
	 * Opens the order, or a new one of the user at the location when orderId is -1, in an OrderDialog.
	 */
	protected void openOrder(int orderId, int locationId, String table) {
		RestLogic logic = RestLogic.getInstance();
		TransactionManager db = TransactionManager.getInstance();
		Order order;
		try {
			// Only a positive id loads an existing order; -1 creates one for the logged-in waiter.
			// The commit keeps a new order even if the dialog is dropped.
			order = orderId > 0 ? logic.getOrder(orderId) : logic.createOrder(locationId, user.id, false);
			db.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
			// On an error no dialog opens.
			return;
		} finally {
			db.release();
		}
		OrderDialog.show(this, order, table, sections);
	}
}
