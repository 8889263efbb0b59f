/*
 * Cancels a waiter login: it clears the name, password and authentication code, detaches the card
 * reader listener, and reports a login with a null user to the parent.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.logic.RestLogic;

final class CancelButtonListener implements ActionListener {
	private WaiterLoginPanel loginPanel;

	CancelButtonListener(WaiterLoginPanel parent) {
		this.loginPanel = parent;
	}

	@Override public final void actionPerformed(ActionEvent e) {
		loginPanel.ospatar.setText("");
		loginPanel.setParola("");
		loginPanel.codAutentificare = "";
		loginPanel.unregisterCardListener(RestLogic.getInstance().cardReaderService);
		loginPanel.parent.onLogin(null);
	}
}
