/*
 * No-op ClientStatsProvider: getStats always returns an empty array, and registerPayment discards
 * every argument.
 */
package unnamed;

import java.util.Date;

import ro.ixsanix.utils.Client;

public final class EmptyClientStats implements ClientStatsProvider {
	@Override
	public final double[] getStats(Client client, Date from, Date to) {
		// A new zero-length array rather than null, so callers can loop over it safely.
		return new double[]{};
	}

	@Override
	public final void registerPayment(int id, PaymentType paymentType, double amount, String details, int count) {
	}
}
