package unnamed;

import java.util.Vector;

/** Where an order's payments come from. */
public interface PaymentSource {
	Vector<PaymentEntry> getPayments();
}
