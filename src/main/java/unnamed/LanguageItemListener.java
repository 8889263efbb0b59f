/*
 * Puts the layout mapped to the locale picked in the combo onto the virtual keyboard, looking the
 * chosen item up in the LanguageMap.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import de.t68.utils.keyboard.KeyboardLayout;
import de.t68.utils.keyboard.LanguageMap;
import de.t68.utils.keyboard.VKeyboard;

/**
 * Puts the layout of the locale chosen in the combo on the keyboard.
 */
public final class LanguageItemListener implements ItemListener {
	private final JComboBox chooser;
	private final LanguageMap languages;
	private final VKeyboard keyboard;

	public LanguageItemListener(JComboBox chooser, LanguageMap languages, VKeyboard keyboard) {
		this.chooser = chooser;
		this.languages = languages;
		this.keyboard = keyboard;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A change of choice fires DESELECTED for the old item and SELECTED for the new one, and
		// only the second acts; the keyboard gets a clone of the mapped layout, not the mapped
		// instance.
		if (e.getStateChange() == ItemEvent.SELECTED)
			keyboard.setKeyboardLayout((KeyboardLayout) languages.get(chooser.getSelectedItem()).clone());
	}
}
