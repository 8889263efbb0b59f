/*
 * Drives the productie Swing screens against rows in the productie table and checks the statuses
 * they write. Each test starts from ProductieLogicTest.reset and inserts lines. It then builds the
 * screen on the event thread, clicks rows, presses buttons by their text and reads the status back
 * with the shared sql helper. The tests cover the tables screen with a table's panel, the quick
 * screen with its printed ticket, and the return to the tables after the timeout.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.ProductieLogicTest.insert;
import static unnamed.ProductieLogicTest.press;
import static unnamed.ProductieLogicTest.sql;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ro.ixsanix.print.printers.epson.TMU220;
import ro.ixsanix.productie.gui.ProductieMain;
import ro.ixsanix.productie.gui.ProductieMese;
import ro.ixsanix.productie.gui.quick.QuickProductieMain;
import stubs.print.FilePrintService;

class ProductieScreenTest {
	@BeforeEach
	void setUp() throws Exception {
		ProductieLogicTest.reset();
	}

	private static int status(int id) throws Exception {
		// Reads through a fresh transaction, so changes the screens have committed are visible.
		return sql("select status from productie where id = ?", id);
	}

	private static void clickRow(JTable table, int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The click lands 5 pixels inside the first cell of the row, in table coordinates, and
			// is dispatched on the event thread like a real click.
			Rectangle r = table.getCellRect(row, 0, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false));
		});
	}

	private static ProductieMain showMain() throws Exception {
		AtomicReference<ProductieMain> ref = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			ProductieMain main = new ProductieMain();
			// doStuff runs before the panel is put into a frame, all on the event thread, and the
			// frame gives it a size to lay out in.
			main.doStuff();
			JFrame frame = new JFrame();
			frame.add(main);
			frame.setSize(800, 600);
			frame.setVisible(true);
			ref.set(main);
		});
		return ref.get();
	}

	@Test
	void eachButtonSetsItsStateOnTheSelectedLines() throws Exception {
		int ciorba = insert(71, "Masa 1", "Ciorba", 3);
		int bere = insert(72, "Masa 1", "Bere", 2);
		int pizza = insert(71, "Masa 2", "Pizza", 1);
		ProductieMain main = showMain();
		ProductieMese mese = (ProductieMese) main.getComponent(0);
		// Two rows, one per table: Masa 1 with two lines and Masa 2 with one.
		assertEquals(2, mese.tm.data.size());

		clickRow(mese.table, 0);
		assertSame(main.masaPanel, main.getComponent(0));
		// Opening Masa 1 marks both of its lines viewed as 9, while the pizza on Masa 2 keeps 1.
		assertEquals(9, sql("select min(viewed) from productie where free1 = 'Masa 1' and id_sectie in (71, 72)"));
		assertEquals(1, sql("select viewed from productie where id = ?", pizza));
		// Each step clicks the first row, Ciorba being the older line, presses the button and
		// expects the status beside it, while Bere stays at 1.
		String[][] steps = {{"Accept", "5"}, {"Incep", "6"}, {"Terminata", "8"}, {"Servita", "9"}};
		for(String[] step : steps) {
			clickRow(main.masaPanel.table, 0);
			press(main.masaPanel, step[0]);
			assertEquals(Integer.parseInt(step[1]), status(ciorba), step[0]);
			assertEquals(1, status(bere));
		}
		// After Servita the Ciorba line leaves the panel, so only Bere is left.
		assertEquals(1, main.masaPanel.tm.data.size());
		clickRow(main.masaPanel.table, 0);
		press(main.masaPanel, "Refuz");
		// Refuz sets 7, and the refused line leaves the panel too.
		assertEquals(7, status(bere));
		assertEquals(0, main.masaPanel.tm.data.size());
	}

	@Test
	void quickScreenShowsTheOpenItemsAndItsButtonsActOnTheSelectedProduct() throws Exception {
		int ciorba = insert(71, "Masa 1", "Ciorba", 3);
		insert(72, "Masa 2", "Ciorba", 2);
		QuickProductieMain main = new QuickProductieMain();
		SwingUtilities.invokeAndWait(() -> {
			main.doStuff();
			main.products.list.setSelectedIndex(0);
		});
		// The two Ciorba lines, in sections 71 and 72, add up to one entry with quantity 2.0.
		assertEquals(1, main.products.model.size(), "the open items as totals per product");
		assertEquals(2.0, ((ProductItem) main.products.model.get(0)).cantitate);
		press(main, "Incep");
		// Incep moves the line of the selected product to 6.
		assertEquals(6, status(ciorba));
		File ticket = File.createTempFile("marcaj", ".bin");
		TMU220 printer = new TMU220();
		printer.setPrintService(new FilePrintService("marcaj", ticket));
		ProductieLogic.marcajPrinter = printer;
		// With a printer set and this flag on, Terminat also prints a ticket into the temporary
		// file.
		ProductieLogic.getInstance().terminatPrintsBonMarcaj = true;
		press(main, "Terminat");
		assertEquals(8, status(ciorba));
		// Printing finishes after the press returns, so the file is polled for up to 5 s.
		for(int i = 0; i < 50 && ticket.length() == 0; i++)
			Thread.sleep(100);
		// The -1 limit keeps trailing empty strings, so the last element is whatever follows the
		// final newline.
		String[] lines = Files.readString(ticket.toPath()).split("\n", -1);
		assertTrue(lines[0].endsWith(" - Terminat") && lines[2].endsWith("Ion: 2 x Ciorba"), "one ticket, a line each");
		assertTrue(lines[lines.length - 1].endsWith((char) 29 + "VB" + (char) 0), "fed and cut");
	}

	@Test
	void aTableGoesBackToTheTablesAfterTheTimeout() throws Exception {
		insert(71, "Masa 1", "Ciorba", 3);
		// A timeout of 1 and a 3 s sleep give the panel time to go back; the check runs on the
		// event thread after any pending switch.
		ProductieLogic.getInstance().timeout = 1;
		ProductieMain main = showMain();
		clickRow(((ProductieMese) main.getComponent(0)).table, 0);
		assertSame(main.masaPanel, main.getComponent(0));
		Thread.sleep(3000);
		SwingUtilities.invokeAndWait(() -> assertTrue(main.getComponent(0) instanceof ProductieMese));
	}
}
