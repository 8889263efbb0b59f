/*
 * Comparator that orders food products by their Romanian name, ignoring case.
 */
package unnamed;

import java.util.Comparator;

import ro.ixsanix.restaurant.modules.devertopcatalogsync.FoodProductBean;

/**
 * Products by their Romanian name.
 */
public class ItemComparator implements Comparator<FoodProductBean> {
	public int compare(FoodProductBean a, FoodProductBean b) {
		// String.valueOf turns a missing name into the text "null", so that product sorts under
		// that word instead of throwing.
		return String.valueOf(a.getName("RO")).compareToIgnoreCase(String.valueOf(b.getName("RO")));
	}
}
