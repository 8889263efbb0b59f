package ro.prinezo.efactura.api;

import lombok.Builder;
import lombok.Getter;

/**
 * The supplier or the customer of an e-Factura invoice: a company (companyID = CUI) or a person (CNP).
 */
@Getter
@Builder(setterPrefix = "set")
public class Party {
	private String registrationName;
	private String companyID;
	private Boolean vat;
	private Address postalAddress;
	private Contact contact;
	private Person persoanaFizica;
	private String workplace;
}
