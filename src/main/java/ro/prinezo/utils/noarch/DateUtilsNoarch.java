/*
 * Computes day boundaries and day shifts of dates through Calendar in the default time zone;
 * getEndOfDay builds on getStartOfDay and addDaysToDate.
 */
package ro.prinezo.utils.noarch;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtilsNoarch implements ProguardKeepMethods, ProguardKeepNames {
	public static boolean isDateWithDaylightSaving(Date date) {
		return TimeZone.getDefault().inDaylightTime(date);
	}

	public static Date getStartOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public static Date getEndOfDay(Date date) {
		// Gives one millisecond before the next midnight, so 23:59:59.999 of the same day; adding
		// a calendar day rather than 24 hours keeps this right on daylight-saving days.
		return new Date(addDaysToDate(getStartOfDay(date), 1).getTime() - 1);
	}

	public static Date addDaysToDate(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTime();
	}
}
