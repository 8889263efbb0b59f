package unnamed;

/**
 * The keys of the search filters handed to the services.
 */
public class FilterKeys {
	public static final String DATE_FROM = "De la";
	public static final String DATE_TO = "Pana la";
	public static final String CLIENT_ID = "Client";
	public static final String LOCATION_ID = "Locatie";
}
