/*
 * Holds one catalog section as a SpecializedCatalogBean plus its categories, each of which carries
 * its own items. The category list starts empty and has no setter, so it is filled in place
 * through getCategories.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * A section of the catalog, as a DeverTop catalog, with its categories and their products.
 */
public class FoodCatalogBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private SpecializedCatalogBean catalog;
    private List<FoodCategoryBean> categories = new ArrayList<FoodCategoryBean>();

    public SpecializedCatalogBean getCatalog() {
        return catalog;
    }

    public void setCatalog(SpecializedCatalogBean catalog) {
        this.catalog = catalog;
    }

    public List<FoodCategoryBean> getCategories() {
        return categories;
    }

    /**
     * Sums the item counts of every category. A bean with no catalog set shows "?" as its label;
     * for example, categories of 3 and 2 items print "? : 2 categories, 5 items".
     */
    public String toString() {
        int items = 0;
        for (FoodCategoryBean c : categories)
            items += c.getItems().size();
        return (catalog == null ? "?" : catalog.getCatalogLabel()) + " : " + categories.size() + " categories, " + items + " items";
    }
}
