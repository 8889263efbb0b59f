package unnamed;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A combo of filter values, "All" first.
 */
public class FilterCombo extends JComboBox {
	public FilterCombo() {
		addItem(ComboHelper.ALL);
	}

	public void setItems(Vector items) {
		ComboHelper.replaceItemsForCombo(this, items, true);
	}
}
