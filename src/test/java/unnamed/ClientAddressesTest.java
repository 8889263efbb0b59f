/*
 * Exercises client persistence and the address UI against the test database, rolling back
 * TransactionManager's shared transaction after each test. One test saves a legal-person client
 * and an address through ClientManager and reads both back. Another checks that two
 * ClientPersFizica objects differing only in the third constructor value count as equal and
 * collapse to one in a HashSet. The last opens AddressesPanelMultiLineReadOnly in a frame and adds
 * an address through AddressEditDialog. It checks that saving unlocks only once street, number and
 * city are filled, and that the saved address shows as a second row.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.time.Duration;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.ixsanix.xmllauncher.XmlLauncher;

class ClientAddressesTest {
	@AfterEach
	void rollback() throws Exception {
		TransactionManager.getInstance().rollback();
	}

	private static StructuredAddress address(String street, String no, String city) {
		StructuredAddress a = new StructuredAddress();
		a.setField(AddressFieldType.STREET_NAME, street);
		a.setField(AddressFieldType.HOUSE_NO, no);
		a.setField(AddressFieldType.CITY, city);
		return a;
	}

	/**
	 * Depth-first search that returns the first component of the given type, or null. When text is
	 * given, the child's JButton label must also equal it, so text is only passed for button
	 * lookups.
	 */
	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void clientSavedAndReadBackWithItsAddresses() throws Exception {
		TestDb.open();
		ClientPersJuridica pj = new ClientPersJuridica();
		pj.setCompanyName("Anvelope Test SRL");
		pj.setCui("RO1234");
		pj.setCity("Brasov");
		int id = ClientManager.getInstance().saveClient(pj, "2");
		ClientManager.getInstance().saveAddresses(pj, List.of(new AddressEntry(address("Lunga", "5", "Brasov"), "Sediu")));

		Client c = ClientManager.getInstance().getClient(id);
		assertEquals("RO1234", ((ClientPersJuridica) c).getCui());
		// The lowercased full name comes from the company name.
		assertEquals("anvelope test srl", c.getFullNameLowerCase());
		assertEquals("Brasov", c.getCity());
		AddressEntry read = ClientManager.getInstance().getAddresses(c).values().iterator().next();
		assertEquals("Sediu", read.getLabel());
		// The address prints as street, number, then city after a comma.
		assertEquals("Lunga 5, Brasov", read.toString());
	}

	@Test
	void equalPersonsAreOneInAHashSet() {
		ro.ixsanix.clienti.ClientPersFizica[] p = new ro.ixsanix.clienti.ClientPersFizica[2];
		for (int i = 0; i < 2; i++)
			p[i] = new ro.ixsanix.clienti.ClientPersFizica(7, 3, 10 + i, 0, "Ion", "Pop", "Lunga 5", "", 0, 0, "", "", "Brasov", "", "", "", "", "", null, null);
		assertEquals(p[0], p[1]);
		assertEquals(1, new java.util.HashSet<>(List.of(p)).size());
	}

	/**
	 * Sets the text on the event thread and fires one KEY_RELEASED event at each key listener, so
	 * the editor reacts as it would to typing. invokeAndWait lets the effects settle before the
	 * next assertion.
	 */
	private static void type(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			for (KeyListener l : field.getKeyListeners())
				l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
	}

	@Test
	void newAddressIsSavedOnlyWithTheMandatoryFields() throws Exception {
		TestDb.open();
		ClientPersJuridica pj = new ClientPersJuridica();
		pj.setCompanyName("Adrese Test SRL");
		ClientManager.getInstance().saveClient(pj, "2");
		ClientManager.getInstance().saveAddresses(pj, List.of(new AddressEntry(address("Lunga", "5", "Brasov"), "Sediu")));

		AddressesPanelMultiLineReadOnly panel = new AddressesPanelMultiLineReadOnly();
		panel.doStuff();
		panel.reload(pj);
		// Table rows read as label, colon, address.
		assertEquals("Sediu: Lunga 5, Brasov", panel.table.getValueAt(0, 0));
		JFrame frame = new JFrame();
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);

		XmlLauncher.configDir = System.getProperty("user.dir");
		// The click is queued on the event thread, which leaves this thread free to poll for the
		// dialog it opens.
		SwingUtilities.invokeLater(find(panel, JButton.class, "Adresa noua")::doClick);
		// Polls every 50 ms for a showing AddressEditDialog and fails after 30 seconds.
		AddressEditDialog dialog = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			while (true) {
				for (Window w : Window.getWindows())
					if (w instanceof AddressEditDialog && w.isShowing())
						return (AddressEditDialog) w;
				Thread.sleep(50);
			}
		});
		AddressEditPanel editor = find(dialog, AddressEditPanel.class, null);
		JButton save = find(dialog, JButton.class, DialogOption.salveaza);
		type(editor.fieldsMap.get(AddressFieldType.STREET_NAME), "Scurta");
		type(editor.fieldsMap.get(AddressFieldType.HOUSE_NO), "7");
		// With only street and number filled, save stays disabled. City is the field that unlocks
		// it here.
		assertFalse(save.isEnabled());
		type(editor.fieldsMap.get(AddressFieldType.CITY), "Sibiu");
		assertTrue(save.isEnabled());
		// The human-readable field is rebuilt from the typed parts as street number, city.
		assertEquals("Scurta 7, Sibiu", editor.fieldsMap.get(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS).getText());
		SwingUtilities.invokeAndWait(save::doClick);
		// Waits up to 30 seconds for the saved address to appear as a second table row.
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			while (panel.table.getRowCount() < 2)
				Thread.sleep(50);
		});
		// The new row carries the label Adresa.
		assertEquals("Adresa: Scurta 7, Sibiu", panel.table.getValueAt(1, 0));
		frame.dispose();
	}
}
