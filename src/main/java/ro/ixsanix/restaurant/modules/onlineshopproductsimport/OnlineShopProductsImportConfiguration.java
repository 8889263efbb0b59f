/*
 * Holds the settings for importing products from an online shop: the source URL, the date pattern,
 * the request interval, a start delay, three auto-create flags, fallback category names and type,
 * and the name of the key for the last imported reference. Each field starts with a default, and
 * each getter and setter pair reads or overwrites one field directly, with no validation.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM derives one from the
 * class shape, and adding or changing fields can stop older serialized instances from being read
 * back.
 */
public class OnlineShopProductsImportConfiguration implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Any int is accepted, including zero or negative values.
     */
    public int roundDecimals = 2;

    public String importUrl = "";
    /**
     * The default pattern is a date followed by a 24-hour time with seconds, for example 2 digits
     * for the hour through HH.
     */
    public String dateFormat = "yyyy-MM-dd HH:mm:ss";

    /**
     * 1000 * 90 = 90000 ms, which is 90 seconds. The product is computed as an int and then
     * widened to long, and the field is package-private, unlike most fields here.
     */
    long millisBetweenRequests = 1000 * 90;

    /**
     * All three auto-add flags default to true.
     */
    public boolean addCategoryAutomatically = true;
    public boolean addSectieAutomatically = true;
    public boolean addProductAutomatically = true;

    /**
     * The two fallback names and the type indication below are only defaults held here.
     */
    public String fallbackGrandparentCategory = "sectie_import";
    public String fallbackParentCategory = "categ_import";
    public ProductTypeIndication fallbackTypeIndication = ProductTypeIndication.MARFA;

    /**
     * 5000 ms is 5 seconds. This is an int, while the request interval is a long.
     */
    int delayedStartMillis = 5000;

    /**
     * Holds the name of a key, not a reference value; by default the name matches the field's own
     * name.
     */
    public String productImportLastImportedReferenceKEY = "productImportLastImportedReference";

    public int getRoundDecimals() {
        return roundDecimals;
    }

    public void setRoundDecimals(int roundDecimals) {
        this.roundDecimals = roundDecimals;
    }

    public String getImportUrl() {
        return importUrl;
    }

    public void setImportUrl(String importUrl) {
        this.importUrl = importUrl;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public long getMillisBetweenRequests() {
        return millisBetweenRequests;
    }

    /**
     * Zero or negative values are stored as they are.
     */
    public void setMillisBetweenRequests(long millisBetweenRequests) {
        this.millisBetweenRequests = millisBetweenRequests;
    }

    public boolean isAddCategoryAutomatically() {
        return addCategoryAutomatically;
    }

    public void setAddCategoryAutomatically(boolean addCategoryAutomatically) {
        this.addCategoryAutomatically = addCategoryAutomatically;
    }

    public boolean isAddSectieAutomatically() {
        return addSectieAutomatically;
    }

    public void setAddSectieAutomatically(boolean addSectieAutomatically) {
        this.addSectieAutomatically = addSectieAutomatically;
    }

    public boolean isAddProductAutomatically() {
        return addProductAutomatically;
    }

    public void setAddProductAutomatically(boolean addProductAutomatically) {
        this.addProductAutomatically = addProductAutomatically;
    }

    public String getFallbackGrandparentCategory() {
        return fallbackGrandparentCategory;
    }

    public void setFallbackGrandparentCategory(String fallbackGrandparentCategory) {
        this.fallbackGrandparentCategory = fallbackGrandparentCategory;
    }

    public String getFallbackParentCategory() {
        return fallbackParentCategory;
    }

    public void setFallbackParentCategory(String fallbackParentCategory) {
        this.fallbackParentCategory = fallbackParentCategory;
    }

    public ProductTypeIndication getFallbackTypeIndication() {
        return fallbackTypeIndication;
    }

    public void setFallbackTypeIndication(ProductTypeIndication fallbackTypeIndication) {
        this.fallbackTypeIndication = fallbackTypeIndication;
    }

    public int getDelayedStartMillis() {
        return delayedStartMillis;
    }

    public void setDelayedStartMillis(int delayedStartMillis) {
        this.delayedStartMillis = delayedStartMillis;
    }

    public String getProductImportLastImportedReferenceKEY() {
        return productImportLastImportedReferenceKEY;
    }

    public void setProductImportLastImportedReferenceKEY(String productImportLastImportedReferenceKEY) {
        this.productImportLastImportedReferenceKEY = productImportLastImportedReferenceKEY;
    }
}
