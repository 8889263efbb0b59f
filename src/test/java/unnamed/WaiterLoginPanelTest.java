package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WaiterLoginPanelTest implements LoginCallback {
	private static final String NAME = "Ion Test6";
	private CardUser loggedIn;
	private int calls;
	private WaiterLoginPanel panel;

	@Override
	public void onLogin(CardUser user) {
		loggedIn = user;
		calls++;
	}

	@BeforeEach
	void waiter() throws Exception {
		TestDb.open();
		DbConnection db = TransactionManager.getInstance().getConnection();
		try (PreparedStatement ps = db.prepareStatement("insert into users (name, parola, cod_autentificare) values (?, '1234', 'C0FFEE') returning id")) {
			ps.setString(1, NAME);
			ResultSet rs = ps.executeQuery();
			rs.next();
			db.prepareStatement("insert into user_groups (id_user, group_name) values (" + rs.getInt(1) + ", 'group_receptioneri')").execute();
		}
		panel = new WaiterLoginPanel(this, false, true, false, 4, 6, 12);
	}

	@AfterEach
	void rollback() throws Exception {
		TransactionManager.getInstance().rollback();
	}

	/** the button of the waiter, or of the keypad key */
	private static JButton button(Container c, String text) {
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof JButton && text.equals(((JButton) children[i]).getText()))
				return (JButton) children[i];
			if (children[i] instanceof JLabel && text.equals(((JLabel) children[i]).getText()) && i > 0 && children[i - 1] instanceof JButton)
				return (JButton) children[i - 1];
			JButton found = children[i] instanceof Container ? button((Container) children[i], text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private void login(String pin) {
		button(panel.waitersPanel, NAME).doClick();
		for (char digit : pin.toCharArray())
			button(panel, String.valueOf(digit)).doClick();
		button(panel, "OK").doClick();
	}

	@Test
	void rightPinLogsTheWaiterIn() {
		login("1234");
		assertEquals(NAME, loggedIn.name);
	}

	@Test
	void wrongPinIsRefused() {
		login("99");
		assertEquals(1, calls);
		assertNull(loggedIn);
	}

	@Test
	void cardLogsTheWaiterIn() {
		new CardReaderListener(panel, new StringBuffer()).onCardRead("C0FFEE");
		assertEquals(NAME, loggedIn.name);
	}
}
