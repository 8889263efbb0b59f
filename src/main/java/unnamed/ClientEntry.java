package unnamed;

import java.util.Date;

import ro.prinezo.utils.noarch.Formatters;

/**
 * An entry of a client (client_entries): when he came in and what for.
 */
public class ClientEntry {
	public int id;
	public int clientId;
	public String clientName;
	public Date date;
	public String details;

	public String getDateText() {
		return date == null ? "" : Formatters.DOTTED_DATE_FORMAT_RO.format(date);
	}

	public String getTimeText() {
		return date == null ? "" : Formatters.TIME_FORMAT.format(date);
	}

	@Override
	public String toString() {
		return clientName;
	}
}
