/*
 * Drives several Swing report and editing panels against the test database. Each test seeds rows
 * dated on the fixed day, or sometimes today, and builds the panel on the event thread through
 * show. It then sets the date range with load and checks the table model, the database, or the
 * Excel sheet that export reads back. clean runs before every test: it opens the database, which
 * sql needs, and deletes rows in the 2001 window and rows tagged Test8. find and collect locate
 * widgets by exact class and position, so the assertions depend on each panel's component order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jxl.Sheet;
import jxl.Workbook;
import ro.ixsanix.pontaj.gui.CounterReport;
import ro.ixsanix.pontaj.gui.IntrariClienti;
import ro.ixsanix.pontaj.gui.PlanOrarList;
import ro.ixsanix.pontaj.gui.PontajRealOreReport;
import ro.ixsanix.pontaj.gui.PontajReport;
import ro.ixsanix.restaurant.base.reports.BonReport;
import ro.ixsanix.restaurant.base.reports.CustomReportsPanel;
import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.rezervari.CazariReport;
import ro.ixsanix.users.gui.UserLogReport;
import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.ixsanix.utils.units.gui.UnitsPanel;

/**
 * The report panels on rows of 3 February 2001 (their test data), opened in a frame.
 */
class ReportPanelsTest {
	/**
	 * Midnight at the start of the test day; load spans from here to one second before the next
	 * midnight, and the seeded rows fall inside that span.
	 */
	private static final Timestamp DAY = Timestamp.valueOf("2001-02-03 00:00:00");
	/**
	 * JUnit injects a new temporary folder for each test, so the r.xls and h.xls files written
	 * here never meet between tests.
	 */
	@TempDir
	File dir;

	/**
	 * Binds params in order, so params[0] goes to the first ?, then commits. Returns the first
	 * column of the first row when the statement yields a result set, else 0. An insert ending in
	 * "returning id" gives the new id, a count gives the count, and a plain update or delete gives
	 * 0, not its row count.
	 */
	static int sql(String sql, Object... params) throws Exception {
		TransactionManager tm = TransactionManager.getInstance();
		try (PreparedStatement ps = tm.getConnection().connection.prepareStatement(sql)) {
			for(int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			int result = 0;
			if(ps.execute()) {
				ResultSet rs = ps.getResultSet();
				// A result set with no rows gives 0 instead of throwing.
				result = rs.next() ? rs.getInt(1) : 0;
			}
			// The commit sits inside the try, so a failing statement skips it and only the release
			// in finally runs.
			tm.commit();
			return result;
		} finally {
			tm.release();
		}
	}

	/**
	 * TestDb.open connects only on its first call, so running it before every test costs nothing
	 * after the first; every sql call below needs it.
	 */
	@BeforeEach
	void clean() throws Exception {
		TestDb.open();
		// Each entry is a table plus its date column, which the between clause completes into a
		// delete over all of 2001. That span covers the test day and the March stay.
		for(String table : new String[] { "user_log where data_ora", "cazari where data_start", "client_entries where data_ora", "pontaj where start_time",
				"orders where start_time" })
			sql("delete from " + table + " between '2001-01-01' and '2002-01-01'");
		// All shifts go, not only test ones, because the shift tests count rows of pontaj_shifts
		// and of the shift table.
		sql("delete from pontaj_shifts");
		sql("delete from users where name like '% Test8'");
		sql("update products set status = 2 where label like '%Test8%'");
		sql("delete from units where name like 'Test8 %'");
		// Clients are deleted first, found through either person table, because the person rows
		// are what tie a client to the Test8 tag; deleting those first would leave the clients
		// unmatched.
		sql("delete from clients where id in (select id_client from persoane_fizice where lastname = 'Test8' union select id_client from persoane_juridice where company_name = 'Firma Test8')");
		sql("delete from persoane_fizice where lastname = 'Test8'");
		sql("delete from persoane_juridice where company_name = 'Firma Test8'");
	}

	/**
	 * Runs inside invokeAndWait, so the panel is created, set up by doStuff, and shown in a
	 * visible 900 by 600 frame on the event thread before this returns. The AtomicReference
	 * carries the panel out of the lambda. Each call leaves its frame open.
	 */
	static <T extends ScreenPanel> T show(Supplier<T> create) throws Exception {
		AtomicReference<T> ref = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			T panel = create.get();
			panel.doStuff();
			JFrame frame = new JFrame();
			frame.add(panel);
			frame.setSize(900, 600);
			frame.setVisible(true);
			ref.set(panel);
		});
		return ref.get();
	}

	/** loads the rows of the test day */
	static void load(AbstractReportPanel panel) {
		panel.from.setValue(DAY);
		// 86,399,000 ms is 86,399 seconds, so "to" is 23:59:59 on the test day; the range covers
		// that whole day and none of the next.
		panel.to.setValue(new Timestamp(DAY.getTime() + 86399000));
		panel.reload();
	}

	/** @return the rows after the header row of the exported sheet, as text */
	List<String> export(AbstractReportPanel panel, String firstHeader) throws Exception {
		// Each call overwrites the same r.xls in the test's folder.
		File file = new File(dir, "r.xls");
		panel.exportToExcel(file);
		Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
		// The header row is located by the text of a header cell; findCell gives the first cell
		// with that text, so the text must not appear earlier in the sheet.
		int header = sheet.findCell(firstHeader).getRow();
		// Each later row becomes its first and last column joined by "|", e.g. "Ciorba Test8|20"
		// for a product and its total.
		List<String> rows = new ArrayList<>();
		for(int r = header + 1; r < sheet.getRows(); r++)
			rows.add(sheet.getCell(0, r).getContents() + "|" + sheet.getCell(sheet.getColumns() - 1, r).getContents());
		return rows;
	}

	@Test
	void userLogNarrowsByOperationAndExports() throws Exception {
		int user = sql("insert into users (name) values ('Ana Test8') returning id");
		// Two log rows for one user on the test day, differing in operation text.
		sql("insert into user_log (tip_operatie, data_ora, id_user_id) values ('Incasat nota 1', '2001-02-03 10:00', ?), ('Sters nota 2', '2001-02-03 11:00', ?)", user, user);
		UserLogReport report = show(UserLogReport::new);
		load(report);
		assertEquals(2, report.tm.getRowCount());
		// The second JComboBox in component order filters by operation; selecting "Incasat "
		// leaves only the first row.
		find(report, javax.swing.JComboBox.class, 1).setSelectedItem("Incasat ");
		load(report);
		assertEquals(1, report.tm.getRowCount());
		// DialogOption.utilizator gives the text of the first header cell.
		assertEquals(List.of("Ana Test8|Incasat nota 1"), export(report, DialogOption.utilizator));
		// A range on 4–5 February excludes both rows dated 3 February.
		report.from.setValue(Timestamp.valueOf("2001-02-04 00:00:00"));
		report.to.setValue(Timestamp.valueOf("2001-02-05 00:00:00"));
		report.reload();
		assertEquals(0, report.tm.getRowCount());
	}

	@Test
	void customReportRunsItsTemplateAndBonsListTheDaysOrders() throws Exception {
		int product = sql("insert into products (label) values ('Ciorba Test8') returning id");
		int order = sql("insert into orders (human_orderid, start_time) values (808, '2001-02-03 12:00') returning id");
		// 2 at 10 gives the 20 that the custom report's last column shows.
		sql("insert into order_lines (id_order, id_product, quantity, price, original_price, vat_rate) values (?, ?, 2, 10, 10, 0.09)", order, product);
		CustomReportsPanel custom = show(CustomReportsPanel::new);
		// The panel must hold at least one report template for load and export to have something
		// to run.
		assertTrue(custom.hasReports());
		load(custom);
		assertEquals(List.of("Ciorba Test8|20"), export(custom, "Produs"));

		// This order leaves start_time to the database. BonReport is reloaded without setting a
		// range and is still expected to list it.
		int today = sql("insert into orders (human_orderid) values (809) returning id");
		sql("insert into order_lines (id_order, id_product, quantity, price, original_price, vat_rate) values (?, ?, 1, 7.5, 7.5, 0.09)", today, product);
		BonReport bons = show(BonReport::new);
		bons.reload();
		// The bon's text must start with its number 809 and end with 7.50, the 1 × 7.5 line; the
		// data list serves as the failure message.
		assertTrue(bons.data.stream().anyMatch(b -> ((String) b).startsWith("Bon 809 ") && ((String) b).endsWith(" 7.50")), bons.data.toString());
		// Deleted here because clean only removes orders timed in 2001.
		sql("delete from orders where id = ?", today);
	}

	/** the n-th component of this exact class in the panel */
	static <T extends Component> T find(Container c, Class<T> type, int n) {
		// Depth-first over getComponents. found.get throws IndexOutOfBoundsException when fewer
		// than n + 1 components match.
		List<Component> found = new ArrayList<>();
		collect(c, type, found);
		return type.cast(found.get(n));
	}

	private static void collect(Container c, Class type, List<Component> found) {
		for(Component child : c.getComponents()) {
			// Exact class comparison skips subclasses, so for JTextField a JFormattedTextField is
			// not counted.
			if(child.getClass() == type)
				found.add(child);
			// Matching or not, every container child is searched too, so nested panels are
			// covered.
			if(child instanceof Container)
				collect((Container) child, type, found);
		}
	}

	@Test
	void cazariNarrowByName() throws Exception {
		// Of the three stays, the first two overlap 3 February and the March one does not, so
		// load's range yields two rows.
		sql("insert into cazari (nume, act, adresa, data_start, data_stop, camera, tarif) values ('Pop Ion', 'CI 1', 'Cluj', '2001-02-01', '2001-02-05', '12', 150),"
				+ " ('Ionescu Ana', 'CI 2', 'Iasi', '2001-02-03', '2001-02-04', '14', 200), ('Pop Dan', 'CI 3', 'Cluj', '2001-03-01', '2001-03-02', '12', 150)");
		CazariReport report = show(CazariReport::new);
		load(report);
		assertEquals(List.of("Pop Ion|150.00", "Ionescu Ana|200.00"), export(report, "Nume"));
		// Column 3 shows the stay as start and stop in dd.MM.yyyy joined by " - ".
		assertEquals("01.02.2001 - 05.02.2001", report.tm.getValueAt(0, 3));
		// The second text field filters by name; lowercase "pop" keeps one of the two loaded rows,
		// so the match ignores case.
		find(report, JTextField.class, 1).setText("pop");
		load(report);
		assertEquals(1, report.tm.getRowCount());
	}

	@Test
	void pontajCountsThePlanLessTheBreaks() throws Exception {
		int user = sql("insert into users (name) values ('Dan Test8') returning id");
		// Attendance from 07:30 to 17:00 is 9.50 hours, the figure the real-hours report must
		// show.
		sql("insert into pontaj (id_user, start_time, stop_time) values (?, '2001-02-03 07:30', '2001-02-03 17:00')", user);
		PlanOrarList shifts = show(PlanOrarList::new);
		// On the event thread, this types a shift, saves it, clicks its first cell to select it,
		// changes the stop to 16:00 and saves again.
		SwingUtilities.invokeAndWait(() -> {
			find(shifts, JTextField.class, 0).setText("08:00");
			find(shifts, JTextField.class, 1).setText("15:00");
			find(shifts, JButton.class, 0).doClick();
			Rectangle r = shifts.table.getCellRect(0, 0, true);
			// A synthetic single click five pixels inside cell (0,0), dispatched straight to the
			// table.
			shifts.table.dispatchEvent(new MouseEvent(shifts.table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false));
			find(shifts, JTextField.class, 1).setText("16:00");
			find(shifts, JButton.class, 0).doClick();
		});
		// Still one row, with the stop now 16:00 and type 1, so the second save changed the
		// selected shift instead of adding one.
		assertEquals(1, shifts.tm.getRowCount());
		assertEquals(1, sql("select count(*) from pontaj_shifts where tip = 1 and ora_stop = '16:00'"));
		// A type 2 shift from 12:00 to 12:30; the plan report expects the 8-hour 08:00–16:00 shift
		// less this half hour, giving 7.50.
		sql("insert into pontaj_shifts (tip, ora_start, ora_stop) values (2, '12:00', '12:30')");
		PontajReport plan = show(PontajReport::new);
		load(plan);
		assertEquals("7.50", plan.tm.getValueAt(0, 2).toString());
		PontajRealOreReport real = show(PontajRealOreReport::new);
		load(real);
		assertEquals("9.50", real.tm.getValueAt(0, 2).toString());
	}

	@Test
	void aShiftTheDatabaseRejectsKeepsItsTimes() throws Exception {
		ro.prinezo.utils.noarch.Logger.bootStrap();
		sql("insert into pontaj_shifts (tip, ora_start, ora_stop) values (1, '08:00', '15:00')");
		PlanOrarList shifts = show(PlanOrarList::new);
		// The table still shows the shift, but its row no longer exists in the database when the
		// edit is saved.
		sql("delete from pontaj_shifts"); // another station removes the shift while this one edits it
		SwingUtilities.invokeAndWait(() -> {
			Rectangle r = shifts.table.getCellRect(0, 0, true);
			shifts.table.dispatchEvent(new MouseEvent(shifts.table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, 1, false));
			find(shifts, JTextField.class, 1).setText("16:00");
		});
		// invokeLater leaves the test thread free to take the message dialog through
		// FrontOfficeTest.window while the click is handled.
		SwingUtilities.invokeLater(() -> find(shifts, JButton.class, 0).doClick());
		JDialog message = FrontOfficeTest.window(d -> true); // the save fails: its message shows and the typed times stay
		assertEquals("16:00", find(shifts, JTextField.class, 1).getText());
		// The dialog is disposed on the event thread.
		SwingUtilities.invokeAndWait(message::dispose);
	}

	@Test
	void counterReportNarrowsByCompanyAndResets() throws Exception {
		// The setup is a company, one person linked to it and one unlinked. The linked person has
		// an 08:00–12:00 entry (4 hours) and an open one from 13:00; the unlinked one has
		// 09:00–11:00.
		int company = sql("insert into clients (client_type) values (2) returning id");
		int pj = sql("insert into persoane_juridice (id_client, company_name) values (?, 'Firma Test8') returning id", company);
		int ion = sql("insert into clients (client_type) values (1) returning id");
		int ana = sql("insert into clients (client_type) values (1) returning id");
		sql("insert into persoane_fizice (id_client, firstname, lastname, id_pers_juridica) values (?, 'Ion', 'Test8', ?), (?, 'Ana', 'Test8', null)", ion, pj, ana);
		sql("insert into client_entries (id_client, data_ora, data_iesire, detalii) values (?, '2001-02-03 08:00', '2001-02-03 12:00', 'a'), "
				+ "(?, '2001-02-03 09:00', '2001-02-03 11:00', 'b'), (?, '2001-02-03 13:00', null, 'c')", ion, ana, ion);
		CounterReport report = show(CounterReport::new);
		FilterCombo persons = CounterReport.getEntryFilter(report);
		// Item count before filtering, used to prove that reset restores it.
		int all = persons.getItemCount();
		// Picking the company in the client combo narrows the person filter to 2 items.
		for(int i = 0; i < CounterReport.getClientCombo(report).getItemCount(); i++) {
			if(CounterReport.getClientCombo(report).getItemAt(i).toString().equals("Firma Test8"))
				CounterReport.getClientCombo(report).setSelectedIndex(i);
		}
		assertEquals(2, persons.getItemCount());
		load(report);
		// Only the linked person's closed entry counts: 4 hours. The open entry, with a null exit,
		// adds nothing to the last column or the total label.
		assertEquals(List.of("Test8 Ion|4"), export(report, "Nume"));
		assertEquals("4", CounterReport.getTotalLabel(report).getText());
		// Reset clears the company choice, so the person filter goes back to its full count.
		new CounterReportResetAction(report).run();
		assertEquals(all, persons.getItemCount());

		IntrariClienti entries = show(IntrariClienti::new);
		load(entries);
		// The entries panel lists all three entries of the day in time order, with the detail text
		// in the last column.
		assertEquals(List.of("Test8 Ion|a", "Test8 Ana|b", "Test8 Ion|c"), export(entries, "Client"));
	}

	@Test
	void priceEditIsSavedAndUnitIsAdded() throws Exception {
		// Product A reaches a stock through produse_finite; product B has none.
		int stock = sql("insert into stocks (label, sell_price) values ('Pret Test8 A', 5) returning id");
		int a = sql("insert into products (label) values ('Pret Test8 A') returning id");
		sql("insert into produse_finite (id_product, id_stock) values (?, ?)", a, stock);
		int b = sql("insert into products (label) values ('Pret Test8 B') returning id");
		PricesReport report = show(PricesReport::new);
		PricesReport.getSearchField(report).setText("Pret Test8");
		report.reload();
		assertEquals(2, report.tm.getRowCount());
		// Editing column 1 saves A's price to stocks.sell_price and B's to prices.price. Both are
		// checked times ten as integers, so 12.5 reads 125 and 3.0 reads 30.
		report.tm.setValueAt(12.5, 0, 1);
		report.tm.setValueAt(3.0, 1, 1);
		assertEquals(125, sql("select (sell_price * 10)::int from stocks where id = ?", stock));
		assertEquals(30, sql("select (price * 10)::int from prices where id_product = ?", b));
		// RestLogic reads A's price from the stock just written.
		assertEquals(12.5, RestLogic.getInstance().getPrice(a));

		UnitsPanel units = show(UnitsPanel::new);
		String name = "Test8 U";
		// On the event thread, this types a unit name and clicks the first button, after which the
		// unit manager must list it.
		SwingUtilities.invokeAndWait(() -> {
			find(units, JTextField.class, 0).setText(name);
			find(units, JButton.class, 0).doClick();
		});
		assertTrue(UnitsManager.getInstance().getAllUnits().stream().anyMatch(u -> name.equals(((UnitEntity) u).name)));
	}

	@Test
	void priceEditTakesADecimalComma() throws Exception {
		int c = sql("insert into products (label) values ('Pret Test8 C') returning id");
		PricesReport report = show(PricesReport::new);
		PricesReport.getSearchField(report).setText("Pret Test8 C");
		report.reload();
		// invokeLater, so the test thread can take the edit dialog while update runs on the event
		// thread.
		SwingUtilities.invokeLater(() -> report.update(null, (PriceRow) PricesReport.getRows(report).get(0), 0));
		JDialog edit = FrontOfficeTest.window(d -> true);
		SwingUtilities.invokeAndWait(() -> {
			// A comma decimal in the second text field. Setting the JOptionPane's value to
			// OK_OPTION closes the dialog as if OK were pressed.
			find(edit, JTextField.class, 1).setText("7,5");
			find(edit, javax.swing.JOptionPane.class, 0).setValue(javax.swing.JOptionPane.OK_OPTION);
		});
		// Polls up to 50 times, 100 ms apart (about 5 seconds), because the save runs on the event
		// thread after the dialog closes.
		for(int i = 0; i < 50 && RestLogic.getInstance().getPrice(c) != 7.5; i++)
			Thread.sleep(100);
		assertEquals(7.5, RestLogic.getInstance().getPrice(c));
	}

	@Test
	void excelWriterWritesAColumnPerHeader() throws Exception {
		PriceRow row = new PriceRow();
		row.name = row.barcode = row.internalCode = "x";
		PricesReport prices = show(PricesReport::new);
		PricesSheetWriter writer = new PricesSheetWriter(prices);
		// The first check box toggles the extended layout. In each setting, one written row must
		// span exactly as many columns as getHeaders returns.
		for(boolean extended : new boolean[] { false, true }) {
			find(prices, javax.swing.JCheckBox.class, 0).setSelected(extended);
			jxl.write.WritableWorkbook wb = Workbook.createWorkbook(new File(dir, "h.xls"));
			jxl.write.WritableSheet ws = wb.createSheet("s", 0);
			writer.writeRow(row, ws, 0);
			assertEquals(writer.getHeaders().length, ws.getColumns());
		}
	}
}
