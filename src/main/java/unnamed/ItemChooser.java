package unnamed;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Asks the user to pick one of the items, one button each; waits for the answer.
 */
public class ItemChooser {
	/** the item picked, or null when the window was closed */
	public Object selected;

	public ItemChooser(Vector items) {
		JDialog dialog = new JDialog(MessageType.mainFrame, "Alegeti", true);
		dialog.getContentPane().setLayout(new GridLayout(0, 1, 4, 4));
		for(Object item : items) {
			JButton button = new JButton(String.valueOf(item));
			button.addActionListener(e -> {
				selected = item;
				dialog.dispose();
			});
			dialog.getContentPane().add(button);
		}
		dialog.pack();
		dialog.setLocationRelativeTo(MessageType.mainFrame);
		dialog.setVisible(true);
	}
}
