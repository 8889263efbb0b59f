/*
 * Connects the on-screen keypad to the login panel: a digit is appended to the panel's password,
 * delete removes the last digit, and submit tries a login with the password enforced.
 */
package unnamed;

final class KeypadListener implements KeypadHandler {
	private WaiterLoginPanel loginPanel;

	KeypadListener(WaiterLoginPanel loginPanel) {
		this.loginPanel = loginPanel;
	}

	@Override public final void onReset() {

	}

	@Override public final void onHide() {

	}

	@Override public final void appendDigit(int digit) {
		String newPassword = loginPanel.parola + digit;
		// Goes through setParola so the masked password field shows the new value too.
		this.loginPanel.setParola(newPassword);
	}

	@Override public final void submitCode() {
		loginPanel.attemptLogin(true, loginPanel.controllerMode);
	}

	@Override public final void deleteDigit() {
		// Delete on an empty password does nothing.
		if(loginPanel.parola.length() > 0) {
			String newPassword = loginPanel.parola.substring(0, loginPanel.parola.length() - 1);
			this.loginPanel.setParola(newPassword);
		}
	}
}
