/*
 * Carries the invoice customer's identification, address, contact and bank details. There are no
 * setters and no constructor arguments, so the fields are filled only by serialization or
 * reflection and then read through the getters.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * The customer an invoice of an order is issued to.
 */
public class CustomerInvoiceDetails implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Every field is a String, ids and phone included, so no numeric format is applied and a
     * missing value reads as null.
     */
    private String fiscalId;
    private String regNo;
    private String customerName;
    private String fiscalAddress;
    private String city;
    private String county;
    private String country;
    private String phone;
    private String email;
    private String bank;
    private String iban;

    public String getFiscalId() {
        return fiscalId;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFiscalAddress() {
        return fiscalAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getBank() {
        return bank;
    }

    public String getIban() {
        return iban;
    }
}
