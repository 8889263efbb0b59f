package de.t68.utils.keyboard.event;

import de.t68.utils.keyboard.button.KeyboardButton;

/**
 * Told when a {@link KeyboardButton} is pressed.
 */
public interface VirtualKeyListener {

    /** a character key: its key code and the character of its single label */
    void virtualKeyPressed(KeyboardButton source, int keyCode, char keyChar);

    /** a key showing a text */
    void virtualTextPressed(KeyboardButton source, String text);
}
