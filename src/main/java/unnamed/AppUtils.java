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
			// A missing resource gives null, not an empty Properties.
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
		// StringTokenizer skips empty pieces, so "a,,b" gives [a, b].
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
		// For example, "Total" and "12.50" at width 12 with '.' give "Total..12.50". Text longer
		// than the width gets no fill and stays longer.
		for(int i = left.length() + right.length(); i < width; i++)
			sb.append(fill);
		return sb.append(right).toString();
	}

	/**
	 * @return the text cut or filled with <code>fill</code> to <code>length</code> characters, filled on the left when <code>padLeft</code>
	 */
	public static String padOrTruncate(int length, String text, Character fill, boolean padLeft) {
		// With length 4, "abcdef" becomes "abcd", and "ab" filled on the left with '0' becomes
		// "00ab".
		if(text.length() >= length)
			return text.substring(0, length);
		String pad = String.valueOf(fill).repeat(length - text.length());
		return padLeft ? pad + text : text + pad;
	}

	public static String orDefault(String value, String defaultValue) {
		return value != null ? value : defaultValue;
	}

	/**
	 * @return the number with a dot as decimal point
	 */
	public static String normalizeDecimal(String number) {
		// Only commas are replaced: " 1,50 " becomes "1.50".
		return number.trim().replace(',', '.');
	}

	public static double parseAmount(String amount) {
		return Double.parseDouble(normalizeDecimal(amount));
	}

	/**
	 * @return the JSON text read as the type, dates in ISO 8601
	 */
	public static Object fromJson(String json, Type type) {
		// A new Gson is built on every call.
		return new com.google.gson.GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create().fromJson(json, type);
	}

	public static <T> List<T> asList(T[] items) {
		return new ArrayList<>(Arrays.asList(items));
	}

	/**
	 * @return the digits of a product's weight (gramaj): its grams when written in grams
	 */
	public static String extractNetWeight(String gramaj) {
		// "250 g" gives "250".
		return gramaj.replaceAll("[^0-9]", "");
	}

	/**
	 * @return the number of a product's weight (gramaj), with its decimal point: kilograms when it has one
	 */
	public static String extractGrossWeight(String gramaj) {
		// "0,5 kg" gives "0.5".
		return gramaj.replace(',', '.').replaceAll("[^0-9.]", "");
	}

	/**
	 * Compares the fields (not static or transient) of two objects of a class, its superclasses' too.
	 * @param labels the names to show for some fields
	 * @return for each field that differs, a map: nameKey the field, firstKey / secondKey the two values, nullText for null
	 */
	public static List<java.util.Map> compareFields(Object first, Object second, String nameKey, String firstKey, String secondKey, String nullText,
			java.util.Map<String, String> labels) {
		List<java.util.Map> diffs = new java.util.ArrayList<>();
		// Fields are taken from first's class. If second is not of that class, reading a field
		// throws, and the exception is logged and skipped.
		for (Class c = first.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (java.lang.reflect.Field f : c.getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isTransient(f.getModifiers()))
					continue;
				try {
					f.setAccessible(true);
					// Values are compared as text, with null as nullText. So null equals a value
					// whose text is nullText.
					String a = f.get(first) == null ? nullText : String.valueOf(f.get(first));
					String b = f.get(second) == null ? nullText : String.valueOf(f.get(second));
					if (!a.equals(b)) {
						java.util.Map<String, String> diff = new java.util.HashMap<>();
						diff.put(nameKey, labels.getOrDefault(f.getName(), f.getName()));
						diff.put(firstKey, a);
						diff.put(secondKey, b);
						diffs.add(diff);
					}
				} catch (IllegalAccessException | RuntimeException e) {
					Logger.logException(AppUtils.class.getName(), e);
				}
			}
		}
		return diffs;
	}

	/**
	 * @return the parameters as an URL query: k=v&amp;k=v, encoded
	 */
	public static String encodeParams(java.util.Hashtable params) {
		StringBuilder sb = new StringBuilder();
		// A Hashtable's key order is unspecified, so the parameter order can vary. URLEncoder
		// writes spaces as '+'.
		for (Object k : params.keySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(java.net.URLEncoder.encode(String.valueOf(k), java.nio.charset.StandardCharsets.UTF_8)).append('=')
					.append(java.net.URLEncoder.encode(String.valueOf(params.get(k)), java.nio.charset.StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	public static boolean isZero(double value) {
		// Values within 0.000001 of zero count as zero, so 0.1 + 0.2 - 0.3 is zero.
		return Math.abs(value) < 0.000001;
	}

	/**
	 * @return the cashier printed on the tickets of this station (setting cashierName)
	 */
	public static String getCashierName() {
		// Empty when the setting is absent.
		return SettingsStore.getInstance().getString("cashierName", "");
	}
}
