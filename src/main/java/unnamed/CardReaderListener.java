/*
 * Handles a card read on the waiter login panel. The shared buffer is replaced with the read
 * value, and once it reaches the panel's code length the code is looked up as a waiter. A match
 * clears the name and logs that waiter in; no match clears the name and password and reports a
 * null login. Both outcomes unregister the card listener.
 */
package unnamed;

import ro.ixsanix.restaurant.logic.RestLogic;

public final class CardReaderListener implements ObjectListener {
	private StringBuffer codAutentificareKeyboard;
	private WaiterLoginPanel loginPanel;

	public CardReaderListener(WaiterLoginPanel parent, StringBuffer codAutentificareKeyboard) {
		this.loginPanel = parent;
		this.codAutentificareKeyboard = codAutentificareKeyboard;
	}

	@Override public final void onCardRead(Object object) {
		codAutentificareKeyboard.setLength(0);
		codAutentificareKeyboard.append(object);
		String code = codAutentificareKeyboard.toString();
		// A code shorter than codAutentificareLength only leaves the partial value in the buffer.
		if(code.length() >= loginPanel.codAutentificareLength) {
			CardUserRegistry cardUserRegistry = CardUserRegistry.getInstance();
			BaseService baseService = RestLogic.getInstance().cardReaderService;
			CardUser user;
			if((user = cardUserRegistry.findWaiterByCode(code)) != null) {
				loginPanel.ospatar.setText("");
				loginPanel.unregisterCardListener(baseService);
				loginPanel.parent.onLogin(user);
				return;
			}

			loginPanel.retries++;
			if(loginPanel.retries > 0) {
				loginPanel.retries = 0;
				loginPanel.ospatar.setText("");
				loginPanel.setParola("");
				loginPanel.unregisterCardListener(baseService);
				loginPanel.parent.onLogin(null);
			}
		}
	}
}
