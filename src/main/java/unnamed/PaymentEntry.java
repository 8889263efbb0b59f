/*
 * Holds one payment of an order as public fields, all set by the constructor: the payment type id
 * and code, the amount, its label and details, a card id and the amount received.
 */
package unnamed;

/**
 * A payment of an order.
 */
public class PaymentEntry {
	public int paymentTypeId;
	public double value;
	public String paymentTypeCode;
	public String label;
	public String details;
	public int cardId;
	public double received;

	public PaymentEntry(int paymentTypeId, double value, String paymentTypeCode, String label, String details, int cardId, double received) {
		this.paymentTypeId = paymentTypeId;
		this.value = value;
		this.paymentTypeCode = paymentTypeCode;
		this.label = label;
		this.details = details;
		this.cardId = cardId;
		this.received = received;
	}
}
