package ro.prinezo.efactura.api;

import lombok.Builder;

/**
 * The VAT of an e-Factura invoice at one rate.
 */
@Builder(setterPrefix = "set")
public class VatLine {
	/**
	 * A boxed Double, so the rate can be null; the amounts default to 0.
	 */
	private Double vatPercent;
	private double taxableAmount;
	private double taxAmount;
	private String currencyCode;
}
