package unnamed;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * The combo boxes that start with an "All" entry.
 */
public class ComboHelper {
	public static final String ALL = "All";

	/**
	 * @return true when an item other than "All" is selected
	 */
	public static boolean anythingButAllSelected(JComboBox combo) {
		Object o = combo.getSelectedItem();
		return o != null && !ALL.equals(o);
	}

	/**
	 * Puts the items in the combo, after an "All" entry when <code>addAll</code>.
	 */
	public static void replaceItemsForCombo(JComboBox combo, Collection items, boolean addAll) {
		combo.removeAllItems();
		if(addAll)
			combo.addItem(ALL);
		for(Object item : items)
			combo.addItem(item);
	}

	/**
	 * @return the card number a reader sent as bytes: their unsigned big-endian value, in decimal
	 */
	public static String getCardNumberOnline(short[] card) {
		long n = 0;
		for(short b : card)
			n = (n << 8) | (b & 0xff);
		return String.valueOf(n);
	}
}
