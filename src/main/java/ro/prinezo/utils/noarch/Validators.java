/*
 * Checks typed text: non-blank, whole number, decimal, date in a given format, true/false word, or
 * a Romanian CUI whose control digit fits. Each check rejects null and blank input first, then
 * trims it, except that correctDate parses the text untrimmed.
 */
package ro.prinezo.utils.noarch;

public class Validators implements ProguardKeepMethods, ProguardKeepNames {
	/**
	 * @return true when the string holds more than blanks
	 */
	public static boolean correctString(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static boolean correctInteger(String s) {
		if(!correctString(s))
			return false;
		try {
			Integer.parseInt(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean correctDouble(String s) {
		if(!correctString(s))
			return false;
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * @return true for a Romanian fiscal code (CUI), with or without RO, whose control digit is right
	 */
	public static boolean correctCUI(String s) {
		if(!correctString(s))
			return false;
		String cui = s.trim().toUpperCase();
		if(cui.startsWith("RO"))
			cui = cui.substring(2).trim();
		// Two to ten digits: at least one body digit plus the control digit, and a body no longer
		// than the nine-digit key.
		if(!cui.matches("[0-9]{2,10}"))
			return false;
		String key = "753217532";
		int sum = 0;
		String body = cui.substring(0, cui.length() - 1);
		// Digits pair from the right: the body's last digit with the key's last digit.
		for(int i = 0; i < body.length(); i++)
			sum += (body.charAt(body.length() - 1 - i) - '0') * (key.charAt(key.length() - 1 - i) - '0');
		// Example CUI 19: body 1, sum 1*2 = 2, 20 % 11 = 9, 9 % 10 = 9, which matches the last
		// digit 9.
		int control = sum * 10 % 11 % 10;
		return control == cui.charAt(cui.length() - 1) - '0';
	}

	public static boolean correctDate(String s, java.text.DateFormat format) {
		if(!correctString(s))
			return false;
		try {
			format.parse(s);
			return true;
		} catch(java.text.ParseException e) {
			return false;
		}
	}

	public static boolean correctBoolean(String s) {
		return correctString(s) && (s.trim().equalsIgnoreCase("true") || s.trim().equalsIgnoreCase("false"));
	}
}
