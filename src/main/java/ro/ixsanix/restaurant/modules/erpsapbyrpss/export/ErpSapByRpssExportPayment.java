/*
 * One payment of an exported order: a payment type code and an amount. Both values are only set
 * here, and the payment is listed in the order's payments.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ErpSapByRpssExportPayment implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String paymentTypeCode;
    private double value;

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
