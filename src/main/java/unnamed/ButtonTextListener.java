/*
 * Forwards a click on a virtual keyboard button to every VirtualKeyListener in the button's
 * vkListener collection, passing the button and the text fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import de.t68.utils.keyboard.button.KeyboardButton;
import de.t68.utils.keyboard.event.VirtualKeyListener;

/**
 * Tells the button's VirtualKeyListeners that its text key was pressed.
 */
public final class ButtonTextListener implements ActionListener {
	private final KeyboardButton button;
	private final String text;

	public ButtonTextListener(KeyboardButton button, String text) {
		this.button = button;
		this.text = text;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		for (VirtualKeyListener listener : button.vkListener)
			listener.virtualTextPressed(button, text);
	}
}
