package unnamed;

import java.net.URISyntaxException;

import ro.prinezo.utils.noarch.Logger;

/**
 * The memshare export's connection to Privovia: the schema of the owner, and in it the node levelOneTitle /
 * levelTwoTitle under which the exported nodes go.
 */
public class PrivoviaClient {
	private static String levelOneTitle;
	private static String levelTwoTitle;
	private static boolean connected;
	/** the node levelOneTitle / levelTwoTitle, once init found or made it */
	static Long levelTwoNode;

	private static eu.privovia.export.main.PrivoviaClient client() {
		return eu.privovia.export.main.PrivoviaClient.getInstance();
	}

	public static void connect(String ip, String username, String password, String owner) {
		try {
			connected = client().loginAndConnect(ip, username, password, owner);
		} catch (URISyntaxException e) {
			Logger.logException(PrivoviaClient.class, e);
		}
	}

	public static void setLevelOneTitle(String title) {
		levelOneTitle = title;
	}

	public static void setLevelTwoTitle(String title) {
		levelTwoTitle = title;
	}

	/**
	 * Finds or makes the node levelOneTitle and the node levelTwoTitle under it.
	 */
	public static void init() {
		if (connected)
			levelTwoNode = client().savePrivoviaNode(client().savePrivoviaNode(null, levelOneTitle), levelTwoTitle);
	}

	public static boolean isConnected() {
		return connected && client().connected();
	}
}
