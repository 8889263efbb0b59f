package unnamed;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public class Dialogs {
	/**
	 * Shows a message. <code>owner</code> is the parent component, or one of the MessageType kinds
	 * (shown over the main window). Without a screen the message goes to stderr.
	 */
	public static void showMessage(Object owner, String message, String title) {
		if(GraphicsEnvironment.isHeadless()) {
			System.err.println(title + ": " + message);
			return;
		}
		int kind = owner instanceof Integer ? (Integer) owner : JOptionPane.PLAIN_MESSAGE;
		Component parent = owner instanceof Component ? (Component) owner : MessageType.mainFrame;
		JOptionPane.showMessageDialog(parent, message, title, kind);
	}

	/**
	 * @return true when the user answers yes
	 */
	public static boolean confirm(Component parent, String message, String title) {
		return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * Shows the panel in a window that closes by itself after the given seconds.
	 */
	public static void showPanel(javax.swing.JComponent panel, java.awt.Frame owner, String title, double seconds) {
		if(GraphicsEnvironment.isHeadless())
			return;
		final javax.swing.JDialog dialog = new javax.swing.JDialog(owner, title);
		dialog.getContentPane().add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
		javax.swing.Timer timer = new javax.swing.Timer((int) (seconds * 1000), e -> dialog.dispose());
		timer.setRepeats(false);
		timer.start();
	}
}
