/*
 * Focus listener tied to one text field, fixed at construction, so each field needs its own
 * instance. It paints the field white while it holds the focus and gray once the focus moves
 * elsewhere.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * Shows the field with the focus white, the others gray.
 */
public final class FocusHighlightListener implements FocusListener {
	private final JTextField field;

	public FocusHighlightListener(JTextField field) {
		this.field = field;
	}

	@Override
	public void focusGained(FocusEvent e) {
		field.setBackground(Color.white);
	}

	@Override
	public void focusLost(FocusEvent e) {
		field.setBackground(Color.gray);
	}
}
