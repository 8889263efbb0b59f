package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import de.t68.utils.keyboard.KeyboardLayout;
import de.t68.utils.keyboard.VKeyboard;

/**
 * Puts the layout chosen in the combo on the keyboard and fits the window to it.
 */
public final class LayoutComboListener implements ActionListener {
	private final VKeyboard keyboard;
	private final JComboBox<KeyboardLayout> chooser;
	private final JFrame frame;

	public LayoutComboListener(VKeyboard keyboard, JComboBox<KeyboardLayout> chooser, JFrame frame) {
		this.keyboard = keyboard;
		this.chooser = chooser;
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		keyboard.setKeyboardLayout((KeyboardLayout) ((KeyboardLayout) chooser.getSelectedItem()).clone());
		frame.pack();
	}
}
