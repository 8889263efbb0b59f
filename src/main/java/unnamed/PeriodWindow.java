package unnamed;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import ro.prinezo.utils.noarch.Formatters;

/**
 * The window a card may pass the turnstiles in; and the readers of the files the old turnstile controller exported,
 * one "pin=value" line each.
 */
public class PeriodWindow {
	public String cardNumber;
	public Date start;
	public Date end;

	/**
	 * @return the text escaped for an XML document
	 */
	public static String sanitize(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	private static Map<String, String> read(File file) throws IOException {
		Map<String, String> values = new LinkedHashMap<>();
		for (String line : Files.readAllLines(file.toPath())) {
			int i = line.indexOf('=');
			if (i > 0)
				values.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
		}
		return values;
	}

	/**
	 * @return by pin, the schedule: name;description;contract compartment
	 */
	public static Map<String, PlanSchedule> readSchedules(File file, Component parent) throws IOException {
		Map<String, PlanSchedule> schedules = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : read(file).entrySet()) {
			String[] v = e.getValue().split(";", -1);
			PlanSchedule s = new PlanSchedule();
			s.name = v[0];
			s.description = v.length > 1 ? v[1] : "";
			s.contractCompartimentId = v.length > 2 ? Integer.parseInt(v[2]) : -1;
			schedules.put(e.getKey(), s);
		}
		return schedules;
	}

	/**
	 * @return by pin, the date (dd.MM.yyyy)
	 */
	public static Map<String, Date> readDates(File file) throws IOException {
		Map<String, Date> dates = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : read(file).entrySet())
			dates.put(e.getKey(), DateFormats.parse(e.getValue(), Formatters.DOTTED_DATE_FORMAT_RO.toPattern()));
		return dates;
	}

	public static Map<String, String> readNames(File file) throws IOException {
		return read(file);
	}

	/**
	 * @return by pin, the card number padded with zeros to this length
	 */
	public static Map<String, String> readCards(File file, int length) throws IOException {
		Map<String, String> cards = read(file);
		cards.replaceAll((pin, card) -> card.length() < length ? "0".repeat(length - card.length()) + card : card);
		return cards;
	}
}
