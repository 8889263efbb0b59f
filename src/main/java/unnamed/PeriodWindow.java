package unnamed;

public class PeriodWindow {
	/**
	 * @return the text escaped for an XML document
	 */
	public static String sanitize(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}
}
