package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

public class AppUtils {
	/** true when the program runs without a screen (-section db) */
	public static boolean daemon;
	public static boolean forceDotAsDecimalPoint = true;

	public static void exitApp() {
		Logger.logInfo(AppUtils.class.getName(), "Iesire din aplicatie");
		System.exit(0);
	}

	/**
	 * @return the properties of the classpath resource, or null when it is absent
	 */
	public static Properties loadProperties(String resource, Class owner) {
		try (InputStream in = owner.getResourceAsStream(resource)) {
			if(in == null)
				return null;
			Properties p = new Properties();
			p.load(in);
			return p;
		} catch (IOException e) {
			Logger.logException(AppUtils.class.getName(), e);
			return null;
		}
	}

	/**
	 * @return the non-empty pieces of the text between the separators
	 */
	public static Vector<String> splitToVector(String text, char separator) {
		Vector<String> parts = new Vector<>();
		if(text == null)
			return parts;
		StringTokenizer st = new StringTokenizer(text, String.valueOf(separator));
		while(st.hasMoreTokens())
			parts.add(st.nextToken());
		return parts;
	}
}
