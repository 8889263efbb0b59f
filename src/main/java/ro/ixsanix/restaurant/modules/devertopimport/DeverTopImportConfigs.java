/*
 * Holds the orders import settings, most of them maps keyed by alias, so each alias gets its own
 * orders URL, feedback URL, location and fallback user. Every field is private, has only a getter
 * and is not initialized. Any entry absent from the source therefore leaves its getter returning
 * null.
 */
package ro.ixsanix.restaurant.modules.devertopimport;

import java.io.Serializable;
import java.util.Map;

import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * devertop_orders_import.json: per alias, where the orders are read and acknowledged, and how they are mapped.
 */
public class DeverTopImportConfigs implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String gsonDateFormat;
    /**
     * Maps each alias to the URL the orders to import are fetched from. An alias without an entry
     * gets null from the map.
     */
    private Map<String, String> getOrdersToImportUrls;
    /** aleph format with #{orderid} */
    private Map<String, String> pushFeedbackUrls;
    private Map<String, String> locationsPerAlias;
    private Map<String, String> fallbackUserEmailPerAlias;
    /**
     * Maps a payment-details text to the payment type it is remapped to.
     */
    private Map<String, String> paymentDetailsToPaymentTypeRemapping;
    /**
     * Gives the ProductTypeIndication used to add a product on the fly when its code is not found.
     */
    private Map<String, ProductTypeIndication> addProductOnTheFlyIfCodeNotFound;
    /**
     * Category names to fall back on; the grandparent sits above the parent.
     */
    private String fallbackGrandparentCategory;
    private String fallbackParentCategory;

    public String getGsonDateFormat() {
        return gsonDateFormat;
    }

    public Map<String, String> getGetOrdersToImportUrls() {
        return getOrdersToImportUrls;
    }

    public Map<String, String> getPushFeedbackUrls() {
        return pushFeedbackUrls;
    }

    public Map<String, String> getLocationsPerAlias() {
        return locationsPerAlias;
    }

    public Map<String, String> getFallbackUserEmailPerAlias() {
        return fallbackUserEmailPerAlias;
    }

    public Map<String, String> getPaymentDetailsToPaymentTypeRemapping() {
        return paymentDetailsToPaymentTypeRemapping;
    }

    public Map<String, ProductTypeIndication> getAddProductOnTheFlyIfCodeNotFound() {
        return addProductOnTheFlyIfCodeNotFound;
    }

    public String getFallbackGrandparentCategory() {
        return fallbackGrandparentCategory;
    }

    public String getFallbackParentCategory() {
        return fallbackParentCategory;
    }
}
