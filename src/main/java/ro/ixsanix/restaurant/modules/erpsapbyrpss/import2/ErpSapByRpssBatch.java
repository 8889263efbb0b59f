/*
 * Serializable data holder that groups one storage-location code with lists of products, units,
 * categories and product types, each field having a matching getter and setter. Only the location
 * code gets a value on construction; every list stays null until its setter is called.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ErpSapByRpssBatch implements Serializable, ProguardKeepMethods, ProguardKeepNames {

 private String LOC_DEPOZITARE; // "1650"
    /**
     * No getter creates these lists, so callers must check for null before iterating any of them.
     */
    private List<ErpSapByRpssProduct> PRODUCTS;
    private List<ErpSapByRpssUnit> PRODUCT_UNITS;
    private List<ErpSapByRpssCategory> PRODUCT_CATS;
    private List<ErpSapByRpssProductType> PROUDUCT_TYPES;

    {
        // Runs on every construction through a constructor, so a new batch carries "1650" until
        // setLOC_DEPOZITARE replaces it.
        LOC_DEPOZITARE = "1650";
    }

    public String getLOC_DEPOZITARE() {
        return LOC_DEPOZITARE;
    }

    public void setLOC_DEPOZITARE(String LOC_DEPOZITARE) {
        this.LOC_DEPOZITARE = LOC_DEPOZITARE;
    }

    public List<ErpSapByRpssProduct> getPRODUCTS() {
        return PRODUCTS;
    }

    public void setPRODUCTS(List<ErpSapByRpssProduct> PRODUCTS) {
        this.PRODUCTS = PRODUCTS;
    }

    public List<ErpSapByRpssUnit> getPRODUCT_UNITS() {
        return PRODUCT_UNITS;
    }

    public void setPRODUCT_UNITS(List<ErpSapByRpssUnit> PRODUCT_UNITS) {
        this.PRODUCT_UNITS = PRODUCT_UNITS;
    }

    public List<ErpSapByRpssCategory> getPRODUCT_CATS() {
        return PRODUCT_CATS;
    }

    public void setPRODUCT_CATS(List<ErpSapByRpssCategory> PRODUCT_CATS) {
        this.PRODUCT_CATS = PRODUCT_CATS;
    }

    public List<ErpSapByRpssProductType> getPROUDUCT_TYPES() {
        return PROUDUCT_TYPES;
    }

    public void setPROUDUCT_TYPES(List<ErpSapByRpssProductType> PROUDUCT_TYPES) {
        this.PROUDUCT_TYPES = PROUDUCT_TYPES;
    }
}
