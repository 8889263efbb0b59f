package unnamed;

import java.util.Vector;

/**
 * Asks the user to pick a payment type; waits for the answer.
 */
public class PaymentTypeChooser {
	/** the type picked, or null */
	public PaymentType selected;

	public PaymentTypeChooser(Vector types) {
		selected = (PaymentType) new ItemChooser(types).selected;
	}
}
