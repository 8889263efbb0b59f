package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ro.prinezo.utils.noarch.Logger;

public class DateFormats {
	/**
	 * @return the earliest date a search can start at
	 */
	public static java.sql.Timestamp startDate() {
		return new java.sql.Timestamp(0);
	}

	/**
	 * @return the latest date a search can end at
	 */
	public static java.sql.Timestamp endDate() {
		return java.sql.Timestamp.valueOf("9999-12-31 23:59:59");
	}

	/**
	 * @return the date read with the format, or null when the text does not fit it
	 */
	public static Date parse(String text, String format) {
		try {
			return new SimpleDateFormat(format).parse(text);
		} catch (ParseException e) {
			Logger.logWarning(DateFormats.class.getName(), "Data invalida " + text + " (" + format + ")");
			return null;
		}
	}
}
