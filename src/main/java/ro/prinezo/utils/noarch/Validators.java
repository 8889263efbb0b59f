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

	public static boolean correctBoolean(String s) {
		return correctString(s) && (s.trim().equalsIgnoreCase("true") || s.trim().equalsIgnoreCase("false"));
	}
}
