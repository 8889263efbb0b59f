package unnamed;

import javax.swing.SwingUtilities;

/**
 * Shows the errors that are logged to the user.
 */
public class ConsoleListener implements LogErrorListener {
	@Override
	public void onError(Throwable t, String message) {
		SwingUtilities.invokeLater(() -> Dialogs.showMessage(MessageType.ERROR, message, DialogOption.eroare));
	}
}
