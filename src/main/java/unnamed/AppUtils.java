package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

public class AppUtils {
	/** true when the program runs without a screen (-section db) */
	public static boolean daemon;
	public static boolean forceDotAsDecimalPoint = true;

	public static void exitApp() {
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

	/**
	 * @return left and right on one line of <code>width</code> characters, the gap filled with <code>fill</code>
	 */
	public static String alignText(String left, String right, int width, char fill) {
		StringBuilder sb = new StringBuilder(left);
		for(int i = left.length() + right.length(); i < width; i++)
			sb.append(fill);
		return sb.append(right).toString();
	}

	public static String orDefault(String value, String defaultValue) {
		return value != null ? value : defaultValue;
	}

	/**
	 * @return the number with a dot as decimal point
	 */
	public static String normalizeDecimal(String number) {
		return number.trim().replace(',', '.');
	}

	public static double parseAmount(String amount) {
		return Double.parseDouble(normalizeDecimal(amount));
	}

	/**
	 * @return the JSON text read as the type, dates in ISO 8601
	 */
	public static Object fromJson(String json, Type type) {
		return new com.google.gson.GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create().fromJson(json, type);
	}

	public static <T> List<T> asList(T[] items) {
		return new ArrayList<>(Arrays.asList(items));
	}

	/**
	 * @return the digits of a product's weight (gramaj): its grams when written in grams
	 */
	public static String extractNetWeight(String gramaj) {
		return gramaj.replaceAll("[^0-9]", "");
	}

	/**
	 * @return the number of a product's weight (gramaj), with its decimal point: kilograms when it has one
	 */
	public static String extractGrossWeight(String gramaj) {
		return gramaj.replace(',', '.').replaceAll("[^0-9.]", "");
	}

	public static boolean isZero(double value) {
		return Math.abs(value) < 0.000001;
	}

	/**
	 * @return the cashier printed on the tickets of this station (setting cashierName)
	 */
	public static String getCashierName() {
		return AppSettings2.getInstance().getString("cashierName", "");
	}
}
