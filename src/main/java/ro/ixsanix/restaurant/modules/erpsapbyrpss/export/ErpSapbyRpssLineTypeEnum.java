/*
 * Names the two kinds an exported line can be: SALE or RETOUR.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

public enum ErpSapbyRpssLineTypeEnum {
    SALE, RETOUR
}
