package unnamed;

import java.util.Vector;

/**
 * The payments (PaymentEntry) of a nota as printed: one per line, the payment type and the amount.
 */
public class PaymentModes {
	private static PaymentModes instance;

	public static synchronized PaymentModes getInstance() {
		if(instance == null)
			instance = new PaymentModes();
		return instance;
	}

	public static String formatPaymentModes(Vector payments) {
		StringBuilder sb = new StringBuilder();
		if(payments != null) {
			for(Object o : payments) {
				PaymentEntry payment = (PaymentEntry) o;
				if(sb.length() > 0)
					sb.append('\n');
				sb.append(payment.label).append(' ').append(CommandLineArgs.formatAmount(payment.value));
			}
		}
		return sb.toString();
	}
}
