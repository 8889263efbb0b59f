/*
 * Handles a click on a waiter's picture by putting that waiter's name in the panel's selection
 * label. It logs in at once only when no password is needed or controller mode is on; otherwise
 * the keypad's submit must follow.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WaiterButtonListener implements ActionListener {
	private CardUser waiter;
	private WaiterLoginPanel loginPanel;

	WaiterButtonListener(WaiterLoginPanel parent, CardUser waiter) {
		this.loginPanel = parent;
		this.waiter = waiter;
	}

	@Override public final void actionPerformed(ActionEvent e) {
		loginPanel.ospatar.setText(this.waiter.name);
		if(!loginPanel.passwordNeeded || loginPanel.controllerMode) {
			loginPanel.attemptLogin(loginPanel.passwordNeeded, loginPanel.controllerMode);
		}
	}
}
