/*
 * Checks the on-screen keyboard. The English layout is picked by locale, and clicking its buttons
 * types into the bound text field. A lone key button is also checked for its font and for a size
 * wider than high.
 */
package de.t68.utils.keyboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.util.LinkedList;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import de.t68.utils.keyboard.button.KeyboardButton;

class VKeyboardTest {
	/**
	 * Finds a key of the current layout by its normal text, or a special key by its type such as
	 * "shift"; a key it can't find fails the test with its name.
	 */
	private static KeyboardKey key(KeyboardLayout layout, String normal) {
		for (LinkedList<KeyboardKey> row : layout.get(layout.currentKeyboard))
			for (KeyboardKey k : row)
				if (k.normal.equals(normal) || k instanceof SpecialKey && ((SpecialKey) k).type.equals(normal))
					return k;
		throw new AssertionError(normal);
	}

	@Test
	void clickedKeysTypeIntoTheField() throws Exception {
		LanguageMap languages = LanguageMap.getInstance();
		assertTrue(languages.containsKey("ja-JP") && languages.containsKey("th-TH") && languages.containsKey("international"));
		KeyboardLayout layout = languages.getKeyboardLayoutForLocale("en", "US");
		assertEquals("English", layout.name);
		JTextField field = new JTextField();
		new VKeyboard(layout, 18, field);
		// Each click runs on the event thread, and the test waits for it to finish. Shift affects
		// only the next key, so "d" comes out as "D" and "e" stays lowercase, giving "abcDe".
		for (String k : new String[] { "a", "b", "c", "shift", "d", "e" })
			SwingUtilities.invokeAndWait(key(layout, k).keyboardButton::doClick);
		assertEquals("abcDe", field.getText());
		SwingUtilities.invokeAndWait(key(layout, "backspace").keyboardButton::doClick);
		assertEquals("abcD", field.getText());
	}

	@Test
	void aWideKeyIsDrawnInItsFontAndWiderThanHigh() {
		// The label is long, so the button comes out wider than it is high.
		KeyboardButton button = new KeyboardButton("Serif", 18, "", "Sterge tot textul", "", "", 8, (char) 8);
		assertEquals("Serif", button.getFont().getName());
		Dimension size = button.getPreferredSize();
		assertTrue(size.width > size.height, size.toString());
	}
}
