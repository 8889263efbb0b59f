/*
 * Describes one ingredient line of a recipe. It records which raw material or intermediary product
 * is used (by local id and ODFId), whether it is the intermediary kind, its gross quantity and its
 * UM unit. Every field is only set here.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync.recipes;

import java.io.Serializable;

import ro.prinezo.odf.gearbox.common.ODFId;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * A raw material, or an intermediary product, of a recipe.
 */
public class RecipeItemBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * One id field serves both kinds of ingredient; intermediaryProduct tells which kind the
     * number refers to.
     */
    private int rawMaterialOrIntermediaryProductLocalId;
    private ODFId productId;
    private boolean intermediaryProduct;
    /**
     * Read together with standardizedMeasurementUnit, which gives the unit this quantity is
     * counted in.
     */
    private double grossQty;
    private UM standardizedMeasurementUnit;

    public void setRawMaterialOrIntermediaryProductLocalId(int id) {
        this.rawMaterialOrIntermediaryProductLocalId = id;
    }

    public void setProductId(ODFId productId) {
        this.productId = productId;
    }

    public void setIntermediaryProduct(boolean intermediaryProduct) {
        this.intermediaryProduct = intermediaryProduct;
    }

    public void setGrossQty(double grossQty) {
        this.grossQty = grossQty;
    }

    public void setStandardizedMeasurementUnit(UM standardizedMeasurementUnit) {
        this.standardizedMeasurementUnit = standardizedMeasurementUnit;
    }
}
