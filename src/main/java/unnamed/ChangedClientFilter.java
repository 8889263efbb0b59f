/*
 * Answers the export's partner questions by looking up keys in two given maps: invoiced partners
 * for turnover, modified ones for new or changed; the map values are never read.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The partners invoiced in the period, and those changed in it.
 */
public class ChangedClientFilter implements ClientFilter {
	private final Map<Integer, List<Object>> invoiced;
	private final Map<Integer, Integer> modified;

	public ChangedClientFilter(Map<Integer, List<Object>> invoiced, Map<Integer, Integer> modified) {
		this.invoiced = invoiced;
		this.modified = modified;
	}

	@Override
	public boolean hasTurnover(int clientId) {
		return invoiced.containsKey(clientId);
	}

	@Override
	public boolean isNewOrModified(int clientId) {
		return modified.containsKey(clientId);
	}
}
