package unnamed;

import java.util.Hashtable;
import java.util.Map;

/**
 * Takes what changed in the subscriptions to the turnstile controller.
 */
public interface SyncListener {
	/**
	 * plans is a raw Hashtable, so its key and value types are not checked.
	 */
	void onPlanNames(Hashtable plans);

	void onPeriodWindows(Map<String, PeriodWindow> windows);

	void onClientNames(Map<String, String> clients);
}
