package unnamed;

/**
 * The features the licence enables. Without a valid licence none is.
 */
public class LicenseManager {
	private static HeartbeatTask heartbeat;

	public static void init() {
		heartbeat = HeartbeatTask.getInstance();
	}

	public static boolean isEnabled(String feature) {
		return heartbeat != null && heartbeat.isLicensed();
	}
}
