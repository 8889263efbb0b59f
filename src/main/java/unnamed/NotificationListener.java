package unnamed;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Shows on the label how many messages are pending, and the last one.
 */
public class NotificationListener implements ObjectListener {
	private final JLabel label;

	public NotificationListener(JLabel label) {
		this.label = label;
	}

	@Override
	public void onCardRead(Object object) {
		Vector<Message> messages = (Vector<Message>) object;
		String text = messages.isEmpty() ? "" : "Mesaje: " + messages.size() + " - " + messages.lastElement().text;
		SwingUtilities.invokeLater(() -> label.setText(text));
	}
}
