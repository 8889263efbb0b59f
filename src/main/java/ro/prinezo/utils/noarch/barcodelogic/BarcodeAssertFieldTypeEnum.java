/*
 * Declares five fixed constants, weight through isScaleBarcode, with no further state or behavior.
 */
package ro.prinezo.utils.noarch.barcodelogic;

public enum BarcodeAssertFieldTypeEnum {
    weight,
    prod1,
    batch,
    expiry,
    isScaleBarcode
}
