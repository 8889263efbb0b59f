/*
 * Orders food categories by their order number, ascending, for sorting lists of them.
 */
package unnamed;

import java.util.Comparator;

import ro.ixsanix.restaurant.modules.devertopcatalogsync.FoodCategoryBean;

/**
 * Categories by their order number.
 */
public class CategoryComparator implements Comparator<FoodCategoryBean> {
	public int compare(FoodCategoryBean a, FoodCategoryBean b) {
		// Integer.compare avoids the overflow that subtracting the two numbers could hit.
		return Integer.compare(a.getNrOrdine(), b.getNrOrdine());
	}
}
