/*
 * Drives EditFisaPanel against the test database. Typing a sheet id into the code field and
 * releasing Enter loads that sheet's product, price, weight and description. The button at
 * component index 12 clears the form and offers the next code. A second test checks that
 * ProductCatalog.nextId hands different ids to two threads that both ask before either releases
 * its connection.
 */
package ro.ixsanix.restaurant.modules.hotelanvelope;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import unnamed.DbConnection;
import unnamed.ProductCatalog;
import unnamed.ProductEntry;
import unnamed.TestDb;
import unnamed.TransactionManager;

class EditFisaPanelTest {
	@AfterEach
	void rollback() throws Exception {
		TransactionManager.getInstance().rollback();
	}

	@Test
	void enterOnTheCodeLoadsTheSheetAndNewOneClearsIt() throws Exception {
		TestDb.open();
		DbConnection db = TransactionManager.getInstance().getConnection();
		// Nothing here commits, so these rows are left to the rollback after the test.
		db.prepareStatement("insert into products (id, label) values (-606, 'Anvelope iarna')").execute();
		db.prepareStatement("insert into fise_anvelope (id, id_product, price, quantity, weight, description) "
				+ "values (606606, -606, 150, 4, 42.5, 'Michelin 205/55 R16')").execute();
		EditFisaPanel panel = new EditFisaPanel();
		panel.doStuff();

		EditFisaPanel.getCodeField(panel).setText("606606");
		// Each listener gets a synthetic KEY_RELEASED event for VK_ENTER, as if the key were
		// pressed in the field.
		for (KeyListener l : EditFisaPanel.getCodeField(panel).getKeyListeners())
			l.keyReleased(new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		// The test expects the combo to hold product -606 even though the expected entry has an
		// empty label.
		assertEquals(new ProductEntry(-606, ""), EditFisaPanel.getEntryCombo(panel).getSelectedItem());
		// Price 150 and weight 42.5 come back formatted with two decimals.
		assertEquals("150.00", EditFisaPanel.getPriceField(panel).getText());
		assertEquals("42.50", EditFisaPanel.getWeightField(panel).getText());
		assertEquals("Michelin 205/55 R16", EditFisaPanel.getDescriptionField(panel).getText());

		((JButton) panel.getComponent(12)).doClick();
		// After the new-sheet button the code reads 606607 and the price field is empty.
		assertEquals("606607", EditFisaPanel.getCodeField(panel).getText());
		assertEquals("", EditFisaPanel.getPriceField(panel).getText());
	}

	@Test
	void twoStationsAskingBeforeEitherSavesGetTwoCodes() throws Exception {
		TestDb.open();
		int first = ProductCatalog.getInstance().nextId();
		AtomicInteger second = new AtomicInteger();
		Thread other = new Thread(() -> { // the other station, on its own connection
			second.set(ProductCatalog.getInstance().nextId());
			TransactionManager.getInstance().release();
		});
		other.start();
		other.join();
		// Both connections are released only after both ids were taken, so neither id had been
		// saved when the other was asked for.
		TransactionManager.getInstance().release();
		assertNotEquals(first, second.get());
	}
}
