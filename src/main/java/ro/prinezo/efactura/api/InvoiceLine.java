package ro.prinezo.efactura.api;

import lombok.Builder;
import lombok.Getter;

/**
 * A line of an e-Factura invoice: price and value without VAT.
 */
@Getter
@Builder(setterPrefix = "set")
public class InvoiceLine {
	private int index;
	private String productName;
	private String details;
	private double quantity;
	private String unitCode;
	private double price;
	private double value;
	private String currencyCode;
	private Double vatPercent;
	private boolean vatExtempt;
}
