/*
 * Describes an invoice tied to an order: its UUID, series and number, whether it is an aviz,
 * whether it was canceled, and its customer details. Like CustomerInvoiceDetails, it has getters
 * only.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * An invoice (or delivery note, aviz) issued remotely for an order.
 */
public class FacturaByOrder implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String invoiceUUID;
    private String serie;
    /**
     * Because this is an int, an absent number reads 0 rather than null.
     */
    private int numar;
    private boolean aviz;
    /**
     * Defaults to false, so only a value explicitly set to true marks the invoice canceled.
     */
    private boolean canceled;
    private CustomerInvoiceDetails customerInvoiceDetails;

    public String getInvoiceUUID() {
        return invoiceUUID;
    }

    public String getSerie() {
        return serie;
    }

    public int getNumar() {
        return numar;
    }

    public boolean isAviz() {
        return aviz;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public CustomerInvoiceDetails getCustomerInvoiceDetails() {
        return customerInvoiceDetails;
    }
}
