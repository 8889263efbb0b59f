/*
 * Drives the Swing front-office screens (RestaurantMain, RetailMain, ErpMainPanel and AlertePanel)
 * through real clicks, key presses and text entry against TestDb. Before each test, data deletes
 * every row tied to the waiter "Ana T14", the table "Masa T14" and labels ending in " T14", then
 * creates them again, so no test sees another test's orders or production rows. Helpers run UI
 * actions on the event thread with invokeAndWait, or with invokeLater when the click opens a modal
 * dialog that would block, and window then polls for the dialog that appears. Assertions read the
 * database through sql and the visible components through find.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.ProductieLogicTest.find;
import static unnamed.ProductieLogicTest.press;
import static unnamed.ProductieLogicTest.sql;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ro.ixsanix.monitor.gui.AlertePanel;
import ro.ixsanix.print.printers.FreemarkerDirectPrinter;
import ro.ixsanix.restaurant.gui.erpsales.ErpMainPanel;
import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;
import ro.ixsanix.restaurant.gui.restaurant.RestaurantMain;
import ro.ixsanix.restaurant.gui.retail.RetailMain;
import ro.ixsanix.restaurant.gui.touch2.TouchMain2;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.Order;

/**
 * The front-office screens on a waiter, a table (location) and a section with two products, all named "... T14".
 */
class FrontOfficeTest {
	private static final String WAITER = "Ana T14";
	private static final String TABLE = "Masa T14";
	/**
	 * The waiter's id, the table's location id and the section's category id, set again by data
	 * before each test.
	 */
	private int user, location, section;

	@BeforeEach
	void data() throws Exception {
		TestDb.open();
		String users = "(select id from users where name = '" + WAITER + "')";
		// Child rows go before the rows they point to: payments and lines before orders,
		// user_groups before users, prices and barcodes before products, and products before
		// subcategories and categories.
		sql("delete from order_payments where id_order in (select id from orders where id_user in " + users + ")");
		// Orders whose external_id starts with "T14-" are the imported ones made in
		// deliveriesListTheImportedOrders.
		sql("delete from order_lines where id_order in (select id from orders where id_user in " + users + " or external_id like 'T14-%')");
		sql("delete from orders where id_user in " + users + " or external_id like 'T14-%'");
		sql("delete from productie where free1 = ? or ospatar = ?", TABLE, WAITER);
		sql("delete from user_groups where id_user in " + users);
		sql("delete from users where name = ?", WAITER);
		sql("delete from prices where id_product in (select id from products where label like '% T14')");
		sql("delete from products_barcodes where id_product in (select id from products where label like '% T14')");
		sql("delete from products where label like '% T14'");
		sql("delete from subcategories where label like '% T14'");
		sql("delete from categories where label like '% T14'");
		sql("delete from locations where name = ?", TABLE);
		// The PIN 1414 and the card code are what login and the card reader test use.
		user = sql("insert into users (name, parola, cod_autentificare) values (?, '1414', 'CARD-T14-01') returning id", WAITER);
		sql("insert into user_groups (id_user, group_name) values (?, 'group_fo_users')", user);
		location = sql("insert into locations (name) values (?) returning id", TABLE);
		section = sql("insert into categories (label) values ('Sectie T14') returning id");
		// The subcategory takes the smallest id in tva as its VAT rate.
		int category = sql("insert into subcategories (label, id_category, id_tva) values ('Supe T14', ?, (select min(id) from tva)) returning id", section);
		sql("insert into products (label, id_subcategory) values ('Ciorba T14', ?), ('Bere T14', ?)", category, category);
		// Both products cost 10, which gives the 20.00 nota total and the payment sum checked
		// later.
		sql("insert into prices (id_product, price) select id, 10 from products where label like '% T14'");
		// The static lists of TouchMain2 are narrowed to this table and section.
		TouchMain2.locations = new Vector(Arrays.asList(TABLE));
		TouchMain2.sections = new Vector(Arrays.asList("Sectie T14"));
	}

	static <T> T onEdt(Supplier<T> s) throws Exception {
		AtomicReference<T> ref = new AtomicReference<>();
		// invokeAndWait returns only after s has run on the event thread, so ref already holds its
		// value when it is read.
		SwingUtilities.invokeAndWait(() -> ref.set(s.get()));
		return ref.get();
	}

	/** the visible dialog that p accepts */
	static JDialog window(Predicate<JDialog> p) throws Exception {
		// Checks every visible JDialog up to 100 times, 100 ms apart (about ten seconds), returns
		// the first one p accepts, and fails with AssertionError when none turns up.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isVisible() && w instanceof JDialog && p.test((JDialog) w))
					return (JDialog) w;
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog");
	}

	/** the order dialog the screen opened */
	private static OrderDialog dialog() throws Exception {
		// The OrderDialog is the content pane of the dialog that window finds.
		return (OrderDialog) window(d -> d.getContentPane() instanceof OrderDialog).getContentPane();
	}

	/** picks the waiter and types the PIN; OK runs later when it opens a modal dialog */
	private static void login(RestaurantMain main, String pin, boolean later) throws Exception {
		// The button that picks the waiter is the first component of the container that holds the
		// waiter's name label.
		JLabel name = find(main.loginPanel.waitersPanel, JLabel.class, l -> WAITER.equals(l.getText())).get(0);
		SwingUtilities.invokeAndWait(() -> ((JButton) name.getParent().getComponent(0)).doClick());
		for (char digit : pin.toCharArray())
			press(main.loginPanel, String.valueOf(digit));
		JButton ok = find(main.loginPanel, JButton.class, b -> "OK".equals(b.getText())).get(0);
		// With later set, OK is only queued, because a modal dialog opened by the click would keep
		// invokeAndWait from returning until that dialog closed.
		if (later)
			SwingUtilities.invokeLater(ok::doClick);
		else
			SwingUtilities.invokeAndWait(ok::doClick);
	}

	private static <T extends RestaurantMain> T show(T main) throws Exception {
		return onEdt(() -> {
			// doStuff builds the screen, so it runs on the event thread and the screen is ready
			// when show returns.
			main.doStuff();
			return main;
		});
	}

	/** the waiter logs in and opens the table; returns its order dialog */
	private static OrderDialog openTable(RestaurantMain main) throws Exception {
		login(main, "1414", false);
		JButton table = find(main.front, JButton.class, b -> TABLE.equals(b.getText())).get(0);
		// The table click opens the order dialog modally, so it is queued and dialog() waits for
		// the dialog to appear.
		SwingUtilities.invokeLater(table::doClick);
		return dialog();
	}

	/** the waiter logs in, opens the table and adds the two products; returns the order */
	private static int addTwoProducts(RestaurantMain main) throws Exception {
		OrderDialog dialog = openTable(main);
		press(dialog, "Ciorba T14");
		press(dialog, "Bere T14");
		press(dialog, DialogOption.adauga);
		// The order id is read only after adauga has saved the lines.
		return dialog.order.getId();
	}

	/** "Plata" with the schema's "Numerar"; returns when the order's dialog closed */
	private static void pay(OrderDialog dialog) throws Exception {
		// Plata opens the "Alegeti" chooser modally, so the click is queued; afterwards the loop
		// waits up to about ten seconds for the order's dialog to close.
		SwingUtilities.invokeLater(find(dialog, JButton.class, b -> "Plata".equals(b.getText())).get(0)::doClick);
		press(window(d -> "Alegeti".equals(d.getTitle())), "Numerar");
		for (int i = 0; i < 100 && dialog.parentDialog.isVisible(); i++)
			Thread.sleep(100);
	}

	/** opens the order again from its table */
	private static OrderDialog reopen(RestaurantMain main, int order) throws Exception {
		// The empty invokeAndWait lets pending UI events run first, so the front panel already
		// shows the order's button when it is searched.
		SwingUtilities.invokeAndWait(() -> {});
		// An open order's table button shows DialogOption.comanda followed by the order id.
		SwingUtilities.invokeLater(find(main.front, JButton.class, b -> b.getText().contains(DialogOption.comanda + " " + order)).get(0)::doClick);
		return dialog();
	}

	@Test
	void aWaiterOpensATableAndAddsTwoProducts() throws Exception {
		RestaurantMain main = show(new RestaurantMain());
		int order = addTwoProducts(main);
		// one group, their category: saved in the order they were added, with its VAT rate
		assertEquals(2, sql("select count(*) from order_lines where id_order = ? and vat_rate = 0.19", order));
		// Ordered by line id, the first saved line must be Ciorba T14, the first product pressed.
		assertEquals(sql("select id from products where label = 'Ciorba T14'"), sql("select id_product from order_lines where id_order = ? order by id limit 1", order));
		assertEquals(location, sql("select id_location from orders where id = ? and id_user = ?", order, user));
		// getBons must list an entry that starts with "Bon", then the order id, then a space.
		assertTrue(RestLogic.getInstance().getBons().stream().anyMatch(b -> b.startsWith("Bon " + order + " ")), "the bon report numbers it");
		TransactionManager.getInstance().release();
		// Each of the two lines must make a productie row for this table, section and waiter.
		assertEquals(2, sql("select count(*) from productie where free1 = ? and id_sectie = ? and ospatar = ?", TABLE, section, WAITER));
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(1, find(main.front, JButton.class, b -> b.getText().contains(DialogOption.comanda + " " + order)).size());
	}

	@Test
	void theNotaPrintsTheLinesAndTotalOnTheTablesPrinter() throws Exception {
		File file = File.createTempFile("nota", ".txt");
		// Removes the printer and its mapping left by an earlier run, the mapping first.
		sql("delete from mapping_printer_nota where id_printer in (select id from printers where label = 'NOTA-T14')");
		sql("delete from printers where label = 'NOTA-T14'");
		sql("insert into network (name) select 'statie-T14' where not exists (select 1 from network where name = 'statie-T14')");
		int printer = sql("insert into printers (label, classname, id_machine, printer_connection_type) select 'NOTA-T14', ?, id, 'DIRECTLY_TO_DEVICE' "
				+ "from network where name = 'statie-T14' returning id", FreemarkerDirectPrinter.class.getName());
		sql("insert into mapping_printer_nota values (?, ?)", printer, location);
		// The direct printer's parameters point at the temporary file, so the printed nota can be
		// read back from it.
		SettingsStore.getInstance().setString("directPrinterParams_NOTA-T14", "file:" + file);
		// pcName must match the network row that the printer belongs to.
		CommandLineArgs.pcName = "statie-T14";
		Field printers = PrinterManager.class.getDeclaredField("instance");
		printers.setAccessible(true);
		// Clears the PrinterManager singleton through reflection, so its next use is built again
		// and can see the printer added above.
		printers.set(null, null);
		Vector<Object> events = new Vector<>();
		// Records every FO_NOTA event so the test can check the nota's description.
		EventHub.getInstance().addObjectListener(events::add, ReportType.FO_NOTA.eventType);

		RestaurantMain main = show(new RestaurantMain());
		OrderDialog dialog = reopen(main, addTwoProducts(main));
		press(dialog, "Nota");
		press(dialog, DialogOption.renunta);
		String nota = "";
		// Rereads the file every 100 ms, with the sleep in the loop's update clause, until it
		// contains TOTAL or about ten seconds pass.
		for (int i = 0; i < 100 && !nota.contains("TOTAL"); i++, Thread.sleep(100))
			nota = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Two lines of 1 x 10.00 each give the TOTAL 20.00.
		assertTrue(nota.contains("Ciorba T14\n  1 x 10.00 = 10.00") && nota.contains("Bere T14\n  1 x 10.00 = 10.00") && nota.contains("TOTAL 20.00"), nota);
		assertTrue(((java.util.Map) events.get(0)).get("node_description").toString().endsWith("Total 20.00"));
	}

	@Test
	void thePaymentClosesTheOrderAndFreesTheTable() throws Exception {
		RestaurantMain main = show(new RestaurantMain());
		int order = addTwoProducts(main);
		pay(reopen(main, order));
		assertEquals(20, sql("select sum(value) from order_payments where id_order = ?", order));
		// The paid order has status 4 and a stop time.
		assertEquals(1, sql("select count(*) from orders where id = ? and status = 4 and stop_time is not null", order));
		SwingUtilities.invokeAndWait(() -> {});
		// Once the order is closed, the table's button shows the table name again.
		assertEquals(1, find(main.front, JButton.class, b -> TABLE.equals(b.getText())).size());
	}

	@Test
	void thePaymentMarksTheTablesProductionServedWhenItsTriggerIsOn() throws Exception {
		// Runs the whole flow with the trigger on and then off; each pass clears the table's
		// production rows and initialises the module again with this section's id.
		for (boolean on : new boolean[] { true, false }) {
			sql("delete from productie where free1 = ?", TABLE);
			new ro.ixsanix.restaurant.modules.productieHeadless.Module().init(new String[] { "-productieReadIds", "" + section, "-servitTriggersIncasat", "" + on }, new Hashtable());
			RestaurantMain main = show(new RestaurantMain());
			pay(reopen(main, addTwoProducts(main)));
			// With the trigger on, both production rows reach status 9; with it off, none does,
			// while both rows exist in either case.
			assertEquals(on ? 2 : 0, sql("select count(*) from productie where free1 = ? and status = 9", TABLE), "servitTriggersIncasat " + on);
			assertEquals(2, sql("select count(*) from productie where free1 = ?", TABLE));
		}
	}

	@Test
	void theBarcodeFieldAddsTheLocalProductOfAKnownBarcode() throws Exception {
		sql("insert into products_barcodes (id_product, barcode) select id, 'BC-T14' from products where label = 'Bere T14'");
		ProductBarcodeRegistry registry = RestLogic.getInstance().productBarcodeRegistry;
		// The registry field is cleared for this test and the saved value is put back in finally.
		RestLogic.getInstance().productBarcodeRegistry = null;
		try {
			OrderDialog dialog = openTable(show(new RestaurantMain()));
			JTextField field = find(dialog, JTextField.class, f -> true).get(0);
			// A known barcode and then an unknown one; postActionEvent fires the field's action
			// listeners the way Enter does.
			for (String code : new String[] { "BC-T14", "NECUNOSCUT-T14" })
				SwingUtilities.invokeAndWait(() -> {
					field.setText(code);
					field.postActionEvent();
				});
			// dialog.added holds only the lines added in this dialog, so one line means the
			// unknown code was ignored.
			assertEquals(1, dialog.added.getOrderLines().size(), "the unknown code adds nothing");
			assertEquals("Bere T14", dialog.added.getOrderLines().get(0).description);
			// The field is cleared after each code is handled.
			assertEquals("", field.getText());
			press(dialog, DialogOption.renunta);
		} finally {
			RestLogic.getInstance().productBarcodeRegistry = registry;
		}
	}

	@Test
	void aWrongPinKeepsTheLogin() throws Exception {
		RestaurantMain main = show(new RestaurantMain());
		// "99" is not the waiter's PIN.
		login(main, "99", false);
		assertNull(main.user);
		// After a failed login the login panel is still the front panel's first component.
		assertSame(main.loginPanel, main.front.getComponent(0));
	}

	@Test
	void aCardReadOnTheReaderLogsTheWaiterIn() throws Exception {
		BaseService reader = new BaseService();
		// A plain BaseService serves as the card reader, and it is cleared again in finally.
		RestLogic.getInstance().cardReaderService = reader;
		try {
			RestaurantMain main = show(new RestaurantMain());
			// Sending CARD_READ with the waiter's card code must log that waiter in.
			reader.notifyObjectListeners(RestLogic.CARD_READ, "CARD-T14-01");
			// Lets the queued login finish on the event thread before main.user is read.
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(WAITER, main.user.name);
		} finally {
			RestLogic.getInstance().cardReaderService = null;
		}
	}

	@Test
	void retailKeepsOneOpenSaleThatCanBeDeleted() throws Exception {
		RetailMain main = show(new RetailMain());
		// In retail, OK opens the sale dialog modally, so login only queues the click.
		login(main, "1414", true);
		OrderDialog dialog = dialog();
		press(dialog, "Bere T14");
		press(dialog, DialogOption.adauga);
		int sale = dialog.order.getId();
		// A retail sale has no table, so its id_location is -1.
		assertEquals(-1, sql("select id_location from orders where id = ? and id_user = ?", sale, user));
		// Logging in again must reopen the same open sale instead of starting a new one.
		login(main, "1414", true);
		dialog = dialog();
		assertEquals(sale, dialog.order.getId());
		// sterge deletes the order row itself.
		press(dialog, DialogOption.sterge);
		assertEquals(0, sql("select count(*) from orders where id = ?", sale));
	}

	@Test
	void deliveriesListTheImportedOrders() throws Exception {
		// A closed imported order: external_id "T14-import", status 4, a stop time and user -1,
		// placed on this test's table.
		int imported = sql("insert into orders (id_location, id_user, external_id, stop_time, status) values (?, -1, 'T14-import', now(), 4) returning id", location);
		LivrariMainPanel.locations = new Vector(Arrays.asList(TABLE));
		ErpMainPanel panel = onEdt(() -> {
			ErpMainPanel p = new ErpMainPanel();
			p.doStuff();
			return p;
		});
		// The panel's table model must hold exactly one order, the imported one.
		assertEquals(1, panel.tm.data.size());
		assertEquals(imported, ((Order) panel.tm.getRow(0)).getId());
	}

	@Test
	void alertsListTheLoggedErrorsAndPendingMessages() throws Exception {
		String error = "Eroare T14 " + System.nanoTime();
		// An error passed to DatabaseLogListener must show up as the first entry of the panel's
		// error list, ending with its message.
		new DatabaseLogListener().onError(new IllegalStateException(), error);
		// The message stays valid for one hour; the panel lists it as the channel, ": " and the
		// text.
		sql("insert into messaging (channel, text, datevalid) values (?, 'Masa T14: gata', now() + interval '1 hour')", WAITER);
		AlertePanel.actionsImpl = RestLogic.getInstance();
		AlertePanel panel = onEdt(() -> {
			AlertePanel p = new AlertePanel();
			p.doStuff();
			return p;
		});
		assertTrue(((String) panel.errors.getModel().getElementAt(0)).endsWith(error));
		boolean found = false;
		for (int i = 0; i < panel.messages.getModel().getSize(); i++)
			found |= (WAITER + ": Masa T14: gata").equals(panel.messages.getModel().getElementAt(i));
		assertTrue(found);
		sql("delete from messaging where channel = ?", WAITER);
	}

	@Test
	void withoutALicenceDescarcareAndSimplestocksStayOff() throws Exception {
		// Both modules are initialised with no arguments; afterwards stockFactory stays null and
		// no thread named DescarcareThread runs.
		new ro.ixsanix.restaurant.modules.simplestocks.Module().init(new String[0], new Hashtable());
		new ro.ixsanix.restaurant.modules.descarcare.Module().init(new String[0], new Hashtable());
		assertNull(RestaurantConfig.getInstance().stockFactory);
		assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "DescarcareThread".equals(t.getName())));
	}
}
