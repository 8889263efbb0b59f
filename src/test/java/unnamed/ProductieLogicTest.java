/*
 * Tests ProductieLogic, which loads production lines for a kitchen station from the productie
 * table, and the productie module's startup check. reset runs before each test, is reused by
 * ProductieScreenTest, sets the shared logic instance's fields directly and empties the test
 * sections. The sql, insert, press and find helpers, also reused there, run statements in their
 * own committed transactions and operate Swing trees on the event thread. The tests cover
 * filtering by section and free1, the three sort orders, and the error dialog shown when
 * -productieReadIds is missing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ro.ixsanix.productie.ProductieType;

class ProductieLogicTest {
	private final ProductieLogic logic = ProductieLogic.getInstance();

	/** The station shows sections 71 and 72, all the statuses up to terminat; no lines in 71-73. */
	static void reset() throws Exception {
		TestDb.open();
		ProductieLogic logic = ProductieLogic.getInstance();
		// The logic instance is shared, so every field a test may change is set back here.
		logic.sectionIds = new Vector(Arrays.asList(71, 72));
		logic.showStatuses = new Vector(Arrays.asList(1, 5, 6, 8));
		logic.modifyStatuses = new Vector(Arrays.asList(1, 5, 6, 8));
		logic.free1Filters = null;
		logic.sortByDepartment = false;
		logic.lastOrderFirst = false;
		logic.timeout = -1;
		ProductieLogic.marcajPrinter = null;
		// Section 73 is emptied too, because tests insert into it even though the station does not
		// show it.
		sql("delete from productie where id_sectie in (71, 72, 73)");
	}

	@BeforeEach
	void setUp() throws Exception {
		reset();
	}

	/**
	 * @return the first column of the first row, if any
	 */
	static int sql(String sql, Object... params) throws Exception {
		// Each call uses a new transaction manager and commits, so its rows are visible to the
		// logic's own connection at once.
		TransactionManager tm = TransactionManager.create();
		try {
			PreparedStatement ps = tm.getConnection().connection.prepareStatement(sql);
			// Parameters bind by position, starting at 1.
			for(int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			int result = 0;
			// execute is true only when the statement yields a result set, as with a select or an
			// insert with returning; the result is then the first column of the first row, and
			// other statements return 0.
			if(ps.execute()) {
				ResultSet rs = ps.getResultSet();
				rs.next();
				result = rs.getInt(1);
			}
			tm.commit();
			return result;
		} finally {
			tm.release();
		}
	}

	static int insert(int sectie, String masa, String produs, int minutesAgo) throws Exception {
		// created_at is set minutesAgo minutes before now, so larger values sort as older;
		// returning id gives the new row's id.
		return sql("insert into productie (id_sectie, free1, id_ospatar, ospatar, denumire, created_at) values (?, ?, 1, 'Ion', ?, now() - ? * interval '1 minute') returning id",
				sectie, masa, produs, minutesAgo);
	}

	static void press(Container c, String text) throws Exception {
		// Runs on the event thread and clicks the first button whose text matches exactly; with no
		// match, get(0) throws.
		SwingUtilities.invokeAndWait(() -> find(c, AbstractButton.class, b -> text.equals(b.getText())).get(0).doClick());
	}

	/**
	 * Searches depth first and keeps descending into a matching component, so nested matches
	 * follow their parent in the list.
	 */
	static <T> List<T> find(Container c, Class<T> type, Predicate<T> p) {
		List<T> found = new ArrayList<>();
		for(Component child : c.getComponents()) {
			if(type.isInstance(child) && p.test(type.cast(child)))
				found.add(type.cast(child));
			if(child instanceof Container)
				found.addAll(find((Container) child, type, p));
		}
		return found;
	}

	private static List<String> names(Vector items) {
		List<String> names = new ArrayList<>();
		for(Object o : items) {
			ProductItem item = (ProductItem) o;
			// An item with no product name shows as the table alone, as in Masa 1; the others show
			// as Masa 1/Ciorba.
			names.add(item.masa + (item.denumire == null ? "" : "/" + item.denumire));
		}
		return names;
	}

	@Test
	void ordersAreFilteredBySectionAndFree1() throws Exception {
		insert(71, "Masa 1", "Ciorba", 3);
		insert(72, "Masa 2", "Bere", 2);
		insert(73, "Masa 3", "Pizza", 1);
		insert(71, "Terasa 1", "Pizza", 1);
		// Masa 3 is in section 73, outside the station's sections, so only the other three tables
		// come back, oldest first.
		assertEquals(Arrays.asList("Masa 1", "Masa 2", "Terasa 1"), names(logic.getOrders(logic.sectionIds)));
		logic.free1Filters = new Vector(Arrays.asList("Masa 1", "Masa 3", "Terasa 1"));
		// The free1 filter keeps Masa 1 and Terasa 1; Masa 3 passes the filter but not the
		// sections.
		assertEquals(Arrays.asList("Masa 1", "Terasa 1"), names(logic.getOrders(logic.sectionIds)));
		// Asking for section 73 explicitly finds Masa 3, which the filter still allows.
		assertEquals(Arrays.asList("Masa 3"), names(logic.getOrders(new Vector(Arrays.asList(73)))));
	}

	@Test
	void linesAreSortedByTimeOrBySectionFirst() throws Exception {
		insert(72, "Masa 1", "Bere", 3);
		insert(71, "Masa 1", "Ciorba", 2);
		insert(72, "Masa 1", "Vin", 1);
		Vector sections = logic.sectionIds;
		// The lines were inserted 3, 2 and 1 minutes ago, so by time the order is Bere, Ciorba,
		// Vin.
		assertEquals(Arrays.asList("Masa 1/Bere", "Masa 1/Ciorba", "Masa 1/Vin"), names(logic.loadItems(sections, "Masa 1", new StringBuffer(), ProductieType.RESTAURANT, null)));
		logic.lastOrderFirst = true;
		// lastOrderFirst reverses that to newest first.
		assertEquals(Arrays.asList("Masa 1/Vin", "Masa 1/Ciorba", "Masa 1/Bere"), names(logic.loadItems(sections, "Masa 1", new StringBuffer(), ProductieType.RESTAURANT, null)));
		logic.lastOrderFirst = false;
		logic.sortByDepartment = true;
		// sortByDepartment puts section 71 before 72 and keeps time order inside each section:
		// Ciorba, then Bere and Vin.
		assertEquals(Arrays.asList("Masa 1/Ciorba", "Masa 1/Bere", "Masa 1/Vin"), names(logic.loadItems(sections, "Masa 1", new StringBuffer(), ProductieType.RESTAURANT, null)));
	}

	@Test
	void withoutReadIdsTheModuleShowsItsMessageAndIsNotLoaded() throws Exception {
		AtomicReference<Throwable> thrown = new AtomicReference<>();
		// init runs on its own thread because it waits on the modal dialog it shows, while the
		// test thread finds and closes that dialog.
		Thread init = new Thread(() -> {
			try {
				new ro.ixsanix.restaurant.modules.productie.Module().init(new String[] {"-productieTimeout", "30"}, new java.util.Hashtable());
			} catch (Throwable t) {
				thrown.set(t);
			}
		});
		init.start();
		JDialog dialog = null;
		// Polls the open windows up to 100 times every 100 ms for a showing dialog.
		for(int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing())
					dialog = (JDialog) w;
		}
		List<JLabel> text = find(dialog, JLabel.class, l -> l.getText() != null && l.getText().contains("-productieReadIds"));
		assertEquals("Productie: parametrul \"-productieReadIds\" incorect. Modulul neincarcat", text.get(0).getText());
		press(dialog, "OK");
		// Once OK is pressed, init goes on and throws, and the thread stores the exception.
		init.join(5000);
		assertTrue(thrown.get() instanceof ModuleException);
	}
}
