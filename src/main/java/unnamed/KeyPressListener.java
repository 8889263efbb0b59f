/*
 * Action listener bound to one keyboard button and its key. When the button fires, it passes the
 * button, key code and character to every VirtualKeyListener registered on that button.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import de.t68.utils.keyboard.button.KeyboardButton;
import de.t68.utils.keyboard.event.VirtualKeyListener;

/**
 * Tells the button's VirtualKeyListeners that its character key was pressed.
 */
public final class KeyPressListener implements ActionListener {
	private final KeyboardButton button;
	private final int keyCode;
	private final char keyChar;

	public KeyPressListener(KeyboardButton button, int keyCode, char keyChar) {
		this.button = button;
		this.keyCode = keyCode;
		this.keyChar = keyChar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Walks the button's vkListener collection at the moment of the click, so listeners added
		// later still receive later presses.
		for (VirtualKeyListener listener : button.vkListener)
			listener.virtualKeyPressed(button, keyCode, keyChar);
	}
}
