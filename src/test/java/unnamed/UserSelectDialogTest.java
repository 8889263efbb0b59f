/*
 * Checks that clicking a user's button in UserSelectDialog makes that user's id the dialog's
 * selected value. A background thread polls the open windows every 50 ms until it finds a showing
 * UserSelectDialog with a button labelled "Ion", then clicks it. Meanwhile the test thread builds
 * the dialog and expects 9 once the constructor returns.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.time.Duration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class UserSelectDialogTest {
	private static CardUser user(int id, String name) {
		CardUser u = new CardUser();
		u.id = id;
		u.name = name;
		return u;
	}

	/**
	 * Depth-first search that returns the first JButton whose text contains text, or null. A
	 * JButton is also a Container, so its children are searched too.
	 */
	private static JButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && ((JButton) child).getText().contains(text))
				return (JButton) child;
			if (child instanceof Container && find((Container) child, text) != null)
				return find((Container) child, text);
		}
		return null;
	}

	@Test
	void clickedUserIsSelected() {
		Vector<CardUser> users = new Vector<>();
		users.add(user(7, "Ana"));
		users.add(user(9, "Ion"));
		Thread clicker = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					JButton b;
					if (w instanceof UserSelectDialog && w.isShowing() && (b = find(w, "Ion")) != null) {
						// doClick is queued onto the Swing event thread rather than run from this
						// polling thread.
						SwingUtilities.invokeLater(b::doClick);
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		clicker.start();
		// The dialog is built on a separate thread and the test fails if it takes longer than 30
		// seconds. The expected 9 is the id of "Ion", the user the clicker picks.
		assertEquals(9, assertTimeoutPreemptively(Duration.ofSeconds(30), () -> new UserSelectDialog(users).selected));
	}
}
