/*
 * Builds a four-row grid of twelve buttons in keypad order (7 8 9 on top, then "<", 0 and OK on
 * the bottom row) and sends each press to the KeypadHandler given to setListener, which must be
 * set before any key is pressed.
 */
package unnamed;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A PIN keypad: the digits, "<" (delete the last digit) and "OK".
 */
public class KeypadPanel extends JPanel {
	private KeypadHandler listener;

	public KeypadPanel(int fontSize) {
		// Zero rows with three columns lets the twelve keys wrap into four rows, with 4-pixel
		// gaps.
		super(new GridLayout(0, 3, 4, 4));
		for (String key : new String[] { "7", "8", "9", "4", "5", "6", "1", "2", "3", "<", "0", "OK" }) {
			JButton b = new JButton(key);
			b.setFont(b.getFont().deriveFont(Font.BOLD, (float) fontSize));
			// Not focusable, so a click leaves keyboard focus where it was.
			b.setFocusable(false);
			b.addActionListener(e -> {
				if (key.equals("<"))
					listener.deleteDigit();
				else if (key.equals("OK"))
					listener.submitCode();
				else
					listener.appendDigit(Integer.parseInt(key));
			});
			add(b);
		}
	}

	public void setListener(KeypadHandler listener) {
		this.listener = listener;
	}
}
