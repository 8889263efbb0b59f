/*
 * Gives BeaconSocketClient the licence server URL to connect to.
 */
package unnamed;

public interface BeaconUrlSource {
	String getUrl();
}
