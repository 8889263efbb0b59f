/*
 * Builds a card code from the characters typed on the waiter grid. When the code reaches the
 * panel's configured length, it tries a login and clears the buffer for the next code.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class CodeKeyListener implements KeyListener {
	private WaiterLoginPanel loginPanel;

	CodeKeyListener(WaiterLoginPanel parent) {
		this.loginPanel = parent;
	}

	@Override public final void keyPressed(KeyEvent e) {
	}

	@Override public final void keyReleased(KeyEvent e) {
	}

	@Override public final void keyTyped(KeyEvent e) {
		this.loginPanel.codAutentificare = this.loginPanel.codAutentificare + e.getKeyChar();
		// Checked after every character, so the login fires on exactly the keystroke that
		// completes the code.
		if(this.loginPanel.codAutentificare.length() == this.loginPanel.codAutentificareLength) {
			this.loginPanel.attemptLogin(true, this.loginPanel.controllerMode);
			this.loginPanel.codAutentificare = "";
		}

	}
}
