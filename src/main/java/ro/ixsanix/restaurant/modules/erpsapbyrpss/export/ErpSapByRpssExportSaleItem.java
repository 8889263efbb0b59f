/*
 * Describes one sale line of an exported order. It holds the line's position and type, the SAP
 * material and unit codes, the quantity and VAT quota, the price and value before and after
 * discount, and the promotion, lot and expiry it came with. Only the original and discounted
 * values can be read back; the other fields are only set.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ErpSapByRpssExportSaleItem implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Position of the line within its order. The caller sets it, and nothing here keeps it unique
     * or in sequence.
     */
    private int index;
    private ErpSapbyRpssLineTypeEnum lineType;
    private String sapMaterialCode;
    private String productName;
    private String sapUnitCode;
    private double qty;
    /**
     * The VAT quota is kept as text, not as a number.
     */
    private String vatQuota;
    /**
     * Prices, values and the discount are independent stored fields. Nothing here computes a value
     * from qty times price, or the discount from the two values; each field holds what the caller
     * set.
     */
    private double originalPricePerUnitWithVAT;
    private double originalValueWithVAT;
    private double discountedPricePerUnitWithVAT;
    private double discountedValueWithVAT;
    private double discountWithVAT;
    /**
     * Takes one of the enum's values, including NONE. The field stays null if it is never set.
     */
    private ErpSapbyRpssPromoTypeEnum promotionType;
    private String appliedPromotionName;
    /**
     * Lot and expiry are plain strings, so expire is stored in whatever format the caller writes.
     */
    private String lot;
    private String expire;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLineType(ErpSapbyRpssLineTypeEnum lineType) {
        this.lineType = lineType;
    }

    public void setSapMaterialCode(String sapMaterialCode) {
        this.sapMaterialCode = sapMaterialCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSapUnitCode(String sapUnitCode) {
        this.sapUnitCode = sapUnitCode;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setVatQuota(String vatQuota) {
        this.vatQuota = vatQuota;
    }

    public void setOriginalPricePerUnitWithVAT(double originalPricePerUnitWithVAT) {
        this.originalPricePerUnitWithVAT = originalPricePerUnitWithVAT;
    }

    public double getOriginalValueWithVAT() {
        return originalValueWithVAT;
    }

    public void setOriginalValueWithVAT(double originalValueWithVAT) {
        this.originalValueWithVAT = originalValueWithVAT;
    }

    public void setDiscountedPricePerUnitWithVAT(double discountedPricePerUnitWithVAT) {
        this.discountedPricePerUnitWithVAT = discountedPricePerUnitWithVAT;
    }

    public double getDiscountedValueWithVAT() {
        return discountedValueWithVAT;
    }

    public void setDiscountedValueWithVAT(double discountedValueWithVAT) {
        this.discountedValueWithVAT = discountedValueWithVAT;
    }

    public void setDiscountWithVAT(double discountWithVAT) {
        this.discountWithVAT = discountWithVAT;
    }

    public void setPromotionType(ErpSapbyRpssPromoTypeEnum promotionType) {
        this.promotionType = promotionType;
    }

    public void setAppliedPromotionName(String appliedPromotionName) {
        this.appliedPromotionName = appliedPromotionName;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}
