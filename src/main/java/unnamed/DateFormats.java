package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ro.prinezo.utils.noarch.Logger;

public class DateFormats {
	public static final long secondMillis = 1000L;
	/**
	 * 86,400,000 ms: a fixed length that ignores days changed by daylight saving.
	 */
	public static final long dayMillis = 24L * 3600 * 1000;
	/** the days a turnstile event stays valid */
	public static int validityDays = 1;

	public static java.sql.Timestamp now() {
		return new java.sql.Timestamp(System.currentTimeMillis());
	}

	/**
	 * @return the minutes since 1970
	 */
	public static long currentMinutes() {
		return System.currentTimeMillis() / 60000L;
	}

	public static java.sql.Timestamp startOfDay() {
		return new java.sql.Timestamp(startOfDay(new Date()).getTime());
	}

	public static Date startOfDay(Date date) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(date);
		c.set(java.util.Calendar.HOUR_OF_DAY, 0);
		c.set(java.util.Calendar.MINUTE, 0);
		c.set(java.util.Calendar.SECOND, 0);
		c.set(java.util.Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	/**
	 * @return the last millisecond of the day
	 */
	public static Date endOfDay(Date date) {
		// Next midnight minus 1 ms, for example 23:59:59.999. The calendar add makes this right on
		// daylight-saving days.
		return new Date(addUnits(startOfDay(date), 1).getTime() - 1);
	}

	/**
	 * @return the date so many days later (earlier when negative)
	 */
	public static Date addUnits(Date date, int days) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(date);
		c.add(java.util.Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}

	/**
	 * @return the days from the first date, inclusive, to the second, exclusive
	 */
	public static java.util.Collection<Date> countUnits(Date from, Date to) {
		java.util.Vector<Date> days = new java.util.Vector<>();
		// The start is moved back to midnight and the end is exclusive. Mon 10:00 to Wed 00:00
		// gives Mon and Tue, but Wed 00:00:01 adds Wed. The result is empty when the end is not
		// after the start.
		for (Date d = startOfDay(from); d.before(to); d = addUnits(d, 1))
			days.add(d);
		return days;
	}

	public static Date toDate(java.sql.Timestamp timestamp) {
		return new Date(timestamp.getTime());
	}

	/**
	 * @return the earliest date a search can start at
	 */
	public static java.sql.Timestamp startDate() {
		// The epoch, 1970-01-01 UTC.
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
			// A new format on each call, because SimpleDateFormat must not be shared between
			// threads.
			return new SimpleDateFormat(format).parse(text);
		} catch (ParseException e) {
			Logger.logWarning(DateFormats.class.getName(), "Data invalida " + text + " (" + format + ")");
			return null;
		}
	}
}
