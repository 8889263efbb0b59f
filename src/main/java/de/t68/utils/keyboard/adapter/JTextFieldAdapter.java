package de.t68.utils.keyboard.adapter;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import de.t68.utils.keyboard.LanguageMap;
import de.t68.utils.keyboard.VKeyboard;

/**
 * Shows a virtual keyboard (layout of the current locale) typing into the text field, when it is clicked.
 */
public class JTextFieldAdapter extends MouseAdapter {

	protected final JTextField textField;
	protected final int fontSize;
	/** the pop-up holding the keyboard, made on the first click */
	protected JPopupMenu popup;

	public JTextFieldAdapter(JTextField textField, int fontSize) {
		this.textField = textField;
		this.fontSize = fontSize;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		showVirtualKeyboard();
	}

	public void showVirtualKeyboard() {
		if (popup == null) {
			popup = new JPopupMenu();
			popup.setFocusable(false);
			popup.add(new VKeyboard(LanguageMap.getInstance().getKeyboardLayoutForCurrentLocale(), fontSize, textField));
		}
		popup.show(textField, 0, textField.getHeight());
	}
}
