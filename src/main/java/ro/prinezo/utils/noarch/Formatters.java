/*
 * Holds shared, ready-built date and number patterns as public static constants, so callers format
 * values the same way everywhere, plus one helper that formats a date and tags it with a
 * daylight-saving marker. The date patterns are built without an explicit locale, so month and
 * weekday names and the time zone come from the JVM defaults. The number patterns likewise take
 * their grouping and decimal separators from the default locale. Callers pass these instances
 * directly to format or parse.
 */
package ro.prinezo.utils.noarch;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Standard formatters.
 */
public class Formatters  implements ProguardKeepMethods,ProguardKeepNames
{

	/**
	 * Puts the day first with slashes, while EXCEL_DATE_FORMAT below puts the month first, so the
	 * same 13 December 2013 prints as 13/12/2013 here and 12/13/2013 there.
	 */
	public static final SimpleDateFormat CIEL_NIR_IMPORT_FORMAT =new SimpleDateFormat("dd/MM/yyyy");//13/12/2013
	public static final SimpleDateFormat TIME_SHORT_YEAR_FORMAT =new SimpleDateFormat("dd-MM-yy");//18-12-13
	public static final SimpleDateFormat EXCEL_DATE_FORMAT =new SimpleDateFormat("MM/dd/yyyy");//12/13/2013
	/**
	 * Gives month then two-digit year with no separator and no day, so when parsing the day falls
	 * back to the first of that month.
	 */
	public static final SimpleDateFormat PLATFORMA_BC_FILE_FORMAT = new SimpleDateFormat("MMyy");//1214
	public static final SimpleDateFormat PLATFORMA_NIR_FILE_FORMAT = new SimpleDateFormat("ddMMyy");//161214
	public static final SimpleDateFormat PLATFORMA_DATE_AND_TIME_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	public static final SimpleDateFormat DATE_FORMAT=new SimpleDateFormat("yyyy-MM-dd");//2009-06-28
	/**
	 * Gives the two-digit year, month and day with no separators, so 28 June 2009 gives 090628.
	 * When parsing, yy places the century within 80 years before and 20 years after the moment
	 * this format was created.
	 */
	public static final SimpleDateFormat CNP_DATE_FORMAT =new SimpleDateFormat("yyMMdd");
	public static final SimpleDateFormat DATE_FORMAT_RO =new SimpleDateFormat("dd-MM-yyyy");//28-06-2009
	public static final SimpleDateFormat SHORT_DATE_FORMAT_RO =new SimpleDateFormat("dd.MM.yy");//28.06.09
	public static final SimpleDateFormat REALLY_SHORT_DATE_FORMAT_RO =new SimpleDateFormat("dd.MM");//28.06
	public static final SimpleDateFormat DOTTED_DATE_FORMAT_RO =new SimpleDateFormat("dd.MM.yyyy");//28.06.2009	
	/**
	 * EEEE gives the full weekday name in the default locale, so Sunday 28 June 2009 prints as
	 * Sunday 28.06.2009 in an English locale.
	 */
	public static final SimpleDateFormat DAY_OF_WEEK__DOTTED_DATE_FORMAT_RO =new SimpleDateFormat("EEEE dd.MM.yyyy");
	public static final SimpleDateFormat DATE_FORMAT_RO_NO_DOTS =new SimpleDateFormat("ddMMyyyy");//28062009	
	/**
	 * Has no year, so the same month, day and time in different years produce identical text.
	 */
	public static final SimpleDateFormat DATE_and_TIME_FORMAT_RO_NO_DOTS =new SimpleDateFormat("MMddHHmmss");//0523170649	
	public static final SimpleDateFormat EXCEL_DATE_FORMAT_RO =new SimpleDateFormat("dd MM yyyy HH:mm:ss");
	/**
	 * Uses the same pattern as REALLY_SHORT_DATE_FORMAT_RO, but the two are separate instances.
	 */
	public static final SimpleDateFormat REZERVARI_FORMAT =new SimpleDateFormat("dd.MM");
	public static final SimpleDateFormat TIME_FORMAT =new SimpleDateFormat("HH:mm");//16:50
	/**
	 * HH is the 0–23 hour, so midnight prints 00 and 4 PM prints 16.
	 */
	public static final SimpleDateFormat TIME_FORMAT_HOUR_ONLY =new SimpleDateFormat("HH");//16
	public static final SimpleDateFormat TIME_FORMAT_MIN_ONLY =new SimpleDateFormat("mm");//50
	public static final SimpleDateFormat DATE_FORMAT_YEAR_ONLY = new SimpleDateFormat("yyyy");//2009
	public static final SimpleDateFormat DATE_FORMAT_MONTH_ONLY = new SimpleDateFormat("MM");//06
	public static final SimpleDateFormat DATE_FORMAT_DAY_ONLY = new SimpleDateFormat("dd");//28
	public static final SimpleDateFormat TIME_FORMAT_SECS =new SimpleDateFormat("HH:mm:ss");//16:50:59
	public static final SimpleDateFormat DATE_AND_TIME_FORMAT=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat DATE_AND_TIME_FORMAT_RO_SLASHED=new SimpleDateFormat("dd/MM/yyyy HH:mm");
	public static final SimpleDateFormat SHORT_DATE_AND_TIME_FORMAT=new SimpleDateFormat("dd-MM HH:mm");
	public static final SimpleDateFormat DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Uses underscores instead of spaces and colons, as in 2009_06_28_16_50_59; Logger prefixes
	 * every timestamped line with this pattern.
	 */
	public static final SimpleDateFormat DATE_TIME_AND_SECONDS_FORMAT =new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
	/**
	 * SSS appends milliseconds padded to three digits, so 5 ms prints as 005.
	 */
	public static final SimpleDateFormat DATE_TIME_SECONDS_MILLIS_FORMAT =new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
	public static final SimpleDateFormat currentDateAndTimeForPrinter = new SimpleDateFormat("dd-MM-yyyy HH:mm");
	/**
	 * Joins the two-digit-year date and the time with a hyphen, as in 28/06/09-16:50.
	 */
	public static final SimpleDateFormat ecrOnlineFormat = new SimpleDateFormat("dd/MM/yy-HH:mm");
	public static final SimpleDateFormat ecrOnlineCSVFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	public static final SimpleDateFormat transferuriDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	/**
	 * Five or more M letters give the full month name, the same output as MONTH_ONLY's MMMM, such
	 * as June 2009 in an English locale.
	 */
	public static final SimpleDateFormat MONTH_YEAR_HUMAN_FORMAT = new SimpleDateFormat("MMMMM yyyy");
	public static final SimpleDateFormat DAY__TEXTUAL_MONTH__COMMA__YEAR = new SimpleDateFormat("dd MMMMM, yyyy");	
	public static final SimpleDateFormat MONTH_YEAR_NUMERIC_FORMAT = new SimpleDateFormat("MM-yyyy");
	public static final SimpleDateFormat FULL_TIMESTAMP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Separates date and time with an underscore, as in 20090628_1650.
	 */
	public static final SimpleDateFormat SIUI_EXPORT_TIME_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmm");
	
	public static final SimpleDateFormat MONTH_HUMAN_FORMAT = new SimpleDateFormat("MMMMM");
	public static final SimpleDateFormat MONTH_ONLY = new SimpleDateFormat("MMMM");
	public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MM");
	/**
	 * YEAR_ONLY, YEAR_FORMAT and DATE_FORMAT_YEAR_ONLY share the pattern yyyy but are distinct
	 * objects.
	 */
	public static final SimpleDateFormat YEAR_ONLY = new SimpleDateFormat("yyyy");
	public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy");
	public static final SimpleDateFormat ACCESS_CONTROL_LOGIC_FORMAT = new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat SAGA_EXPORTTIME_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
	
	/**
	 * Rounds to a whole number using DecimalFormat's default half-even mode, so 2.5 gives 2 and
	 * 3.5 gives 4.
	 */
	public static final DecimalFormat NUMBER_0DECIMALS =new DecimalFormat("###0");//1
	/**
	 * Adds grouping every three digits, so 1234567 gives 1,234,567 in an English locale.
	 */
	public static final DecimalFormat NUMBER_0DECIMALS_THOUSANDS =new DecimalFormat("#,##0");//1
	
	/**
	 * A # after the point makes that digit optional: 1.0 prints as 1, and 1.25 rounds half-even to
	 * 1.2.
	 */
	public static final DecimalFormat NUMBER_1DECIMALS =new DecimalFormat("###0.#");//1
	public static final DecimalFormat NUMBER_1DECIMALS_THOUSANDS =new DecimalFormat("#,##0.#");
	/**
	 * A 0 after the point forces the digit, so 1 prints as 1.0 instead of 1.
	 */
	public static final DecimalFormat NUMBER_1DECIMALS_NO_TRUNC =new DecimalFormat("###0.0");
	public static final DecimalFormat NUMBER_1DECIMALS_NO_TRUNC_THOUSANDS =new DecimalFormat("#,##0.0");//DO NOT TOUCHTHIS!
	
	
	public static final DecimalFormat NUMBER_2DECIMALS =new DecimalFormat("###0.##");//1.22
	public static final DecimalFormat NUMBER_2DECIMALS_THOUSANDS =new DecimalFormat("#,##0.##");
	/**
	 * Always prints two decimals, so 2 gives 2.00 and 1.5 gives 1.50, where NUMBER_2DECIMALS gives
	 * 2 and 1.5.
	 */
	public static final DecimalFormat NUMBER_2DECIMALS_NO_TRUNC =new DecimalFormat("###0.00");//2.00
	/**
	 * Combines grouping with two fixed decimals, so 1234.5 gives 1,234.50 in an English locale.
	 */
	public static final DecimalFormat NUMBER_2DECIMALS_NO_TRUNC_THOUSANDS =new DecimalFormat("#,##0.00");//DO NOT TOUCHTHIS!
	
	public static final DecimalFormat NUMBER_3DECIMALS =new DecimalFormat("###0.###");//2.23
	public static final DecimalFormat NUMBER_3DECIMALS_NO_TRUNC =new DecimalFormat("###0.000");
	public static final DecimalFormat NUMBER_3DECIMALS_THOUSANDS =new DecimalFormat("#,##0.###");
	public static final DecimalFormat NUMBER_3DECIMALS_NO_TRUNC_THOUSANDS =new DecimalFormat("#,##0.000");//DO NOT TOUCHTHIS!
	
	public static final DecimalFormat NUMBER_7DECIMALS =new DecimalFormat("###0.#######");//2.2334523
	public static final DecimalFormat NUMBER_7DECIMALS_THOUSANDS =new DecimalFormat("#,##0.#######");
	
	public static final DecimalFormat NUMBER_6DECIMALS =new DecimalFormat("###0.######");//2.233523
	public static final DecimalFormat NUMBER_6DECIMALS_THOUSANDS =new DecimalFormat("#,##0.######");
	public static final DecimalFormat NUMBER_6DECIMALS_NO_TRUNC =new DecimalFormat("###0.000000");//2.233523
	public static final DecimalFormat NUMBER_6DECIMALS_NO_TRUNC_THOUSANDS =new DecimalFormat("#,##0.000000");
	
	/**
	 * Allows up to ten optional decimals; values needing more are rounded at the tenth place, and
	 * trailing zeros are dropped.
	 */
	public static final DecimalFormat NUMBER_10DECIMALS =new DecimalFormat("###0.##########");//2.3454565734
	public static final DecimalFormat NUMBER_10DECIMALS_THOUSANDS =new DecimalFormat("#,##0.##########");//2.3454565734
	public static final DecimalFormat NUMBER_10DECIMALS_NO_TRUNC =new DecimalFormat("###0.0000000000");//2.3454565734
	public static final DecimalFormat NUMBER_10DECIMALS__NO_TRUNC_THOUSANDS=new DecimalFormat("#,##0.0000000000");//2.3454565734
	
	public static final DecimalFormat NUMBER_4DECIMALS =new DecimalFormat("###0.####");//2.23
	public static final DecimalFormat NUMBER_4DECIMALS_THOUSANDS =new DecimalFormat("#,##0.####");
	public static final DecimalFormat NUMBER_4DECIMALS_NO_TRUNC =new DecimalFormat("###0.0000");
	public static final DecimalFormat NUMBER_4DECIMALS_NO_TRUNC_THOUSANDS =new DecimalFormat("#,##0.0000");//DO NOT TOUCH
	
	public static final SimpleDateFormat currentDateAndTimeForFileSystem = new SimpleDateFormat("yyyy-MM-dd_HH-mm");
	/**
	 * Always prints five decimals with grouping, so 1234.5 gives 1,234.50000 in an English locale.
	 */
	public static final DecimalFormat NUMBER_5DECIMALS_NO_TRUNC_THOUSANDS =new DecimalFormat("#,##0.00000");//DO NOT TOUCH
	public static final DecimalFormat NUMBER_5DECIMALS_NO_TRUNC =new DecimalFormat("###0.00000");
	
	
	/**
	 * Formats timeToFormat with the caller's pattern, then appends " DST" when
	 * DateUtilsNoarch.isDateWithDaylightSaving returns true for that date. For example, with
	 * TIME_FORMAT a flagged 16:50 yields 16:50 DST and an unflagged one just 16:50. format must be
	 * non-null.
	 */
	public static String getDateTimeFormattedForDatecsEcr(Date timeToFormat,SimpleDateFormat format){
		String result=format.format(timeToFormat);
		boolean dst=DateUtilsNoarch.isDateWithDaylightSaving(timeToFormat);
		if(dst){
			result=result.concat(" DST");
		}
		return result;
	}

}
