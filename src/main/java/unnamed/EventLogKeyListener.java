/*
 * Writes a line to the test's event log for each key event of the field it listens to: typed
 * events show the character, pressed and released events the key name.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import de.t68.utils.keyboard.test.EventTest;

/**
 * Writes each key event of the field to the event log.
 */
public final class EventLogKeyListener implements KeyListener {
	private final EventTest test;

	public EventLogKeyListener(EventTest test) {
		this.test = test;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		test.showText(" typed: '" + e.getKeyChar() + "'");
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Shows both the key's readable name and its numeric key code.
		test.showText(" pressed: " + KeyEvent.getKeyText(e.getKeyCode()) + " (" + e.getKeyCode() + ")");
	}

	@Override
	public void keyReleased(KeyEvent e) {
		test.showText(" released: " + KeyEvent.getKeyText(e.getKeyCode()) + " (" + e.getKeyCode() + ")");
	}
}
