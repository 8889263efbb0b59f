/*
 * Holds a recipe as an ordered list of items plus a net weight. Items are only appended through
 * add and cannot be read back here.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync.recipes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class RecipeBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private List<RecipeItemBean> items = new ArrayList<RecipeItemBean>();
    /** grams; 999999 while unset */
    private double netWeight = 999999.0;

    public void add(RecipeItemBean item) {
        items.add(item);
    }

    /**
     * Returns 999999 if setNetWeight was never called, so callers must treat that value as unset
     * rather than as a real weight.
     */
    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }
}
