/*
 * Gathers an invoice's header data, supplier, customer, lines, VAT lines and totals in one object;
 * values go in through the Lombok builder's set-prefixed methods and are read back through
 * getters.
 */
package ro.prinezo.efactura.api;

import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * An e-Factura invoice (UBL Invoice; type code 380 is a commercial invoice).
 */
@Getter
@Builder(setterPrefix = "set")
public class Invoice {
	private String invoiceId;
	private String invoiceTypeCode;
	private Date invoiceDate;
	private Date dueDate;
	private String invoiceNote;
	private String invoiceCurrencyCode;
	private Supplier supplier;
	private Customer customer;
	private List<InvoiceLine> invoiceLines;
	private List<VatLine> vatLines;
	private double totalTaxAmount;
	private double totalValueNoVAT;
	private double totalValueIncludingVAT;
	private boolean vatExtempt;
}
