package unnamed;

/**
 * The keys of the search filters handed to the services.
 */
public class FilterKeys {
	public static final String DATE_FROM = "De la";
	public static final String DATE_TO = "Pana la";
	public static final String CLIENT_ID = "Client";
	public static final String LOCATION_ID = "Locatie";
	public static final String USER = "Utilizator";
	public static final String OPERATION_TYPE = "Tip operatie";
	public static final String STATUS = "Status";
	/** the status_factura of the issued documents searched */
	public static final String DOCUMENT_TYPE = "Tip document";
	public static final String GROUP_BY = "Grupare";
}
