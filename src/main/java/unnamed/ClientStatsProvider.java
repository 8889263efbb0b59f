package unnamed;

import java.util.Date;

import ro.ixsanix.utils.Client;

/**
 * The figures of a client over a period, and the payments recorded for him.
 */
public interface ClientStatsProvider {
	/**
	 * The order of the figures in the array is set by the implementation.
	 */
	double[] getStats(Client client, Date from, Date to);

	void registerPayment(int id, PaymentType paymentType, double amount, String details, int count);
}
