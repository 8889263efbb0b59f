package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

/**
 * How a line came to a lower price.
 */
public enum ErpSapbyRpssPromoTypeEnum {
    NONE, EXPIRY_DATE, LOT_EXPIRES, HH_AUTOMATIC, FIDELITY, OTHER
}
