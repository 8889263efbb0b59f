package unnamed;

import java.util.Vector;

public class TextUtils {
	/**
	 * @return the text filled with <code>fill</code> up to <code>length</code>, on its left when <code>left</code>
	 */
	public static String padding(int length, String text, char fill, boolean left) {
		StringBuilder pad = new StringBuilder();
		for(int i = text.length(); i < length; i++)
			pad.append(fill);
		return left ? pad + text : text + pad;
	}

	/**
	 * @return the pieces between the separators, the empty ones as well
	 */
	public static Vector<String> splitByChar(String text, char separator) {
		Vector<String> parts = new Vector<String>();
		int start = 0;
		for(int i = text.indexOf(separator); i >= 0; i = text.indexOf(separator, start)) {
			parts.add(text.substring(start, i));
			start = i + 1;
		}
		parts.add(text.substring(start));
		return parts;
	}
}
