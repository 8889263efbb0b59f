/*
 * Collects raw materials in the order add is called. The list is never replaced, so
 * getRawMaterialBeanList returns the same live list that add appends to.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync.rawmaterials;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class RawMaterialCatalogBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Starts empty, so an unfilled catalog yields an empty list rather than null.
     */
    private List<RawMaterialBean> rawMaterialBeanList = new ArrayList<RawMaterialBean>();

    public void add(RawMaterialBean bean) {
        rawMaterialBeanList.add(bean);
    }

    public List<RawMaterialBean> getRawMaterialBeanList() {
        return rawMaterialBeanList;
    }
}
