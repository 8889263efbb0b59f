package unnamed;

/**
 * The configuration the parts of the program read, taken from the settings.
 */
public class AppConfig {
	/**
	 * Created eagerly. Until setSettings runs, fields hold their initial values: null, 0, false,
	 * or "" for notaSeparator.
	 */
	private static final AppConfig instance = new AppConfig();
	private SettingsStore settings;
	/** printed after each line feed of a nota */
	public String notaSeparator = "";
	/** the nota lists the products by section */
	public boolean groupBySection;
	/** the database of the program, for the production station */
	public String serverAddress;
	public int serverPort;
	public String databaseName;
	public String databaseUser;
	public String databasePassword;
	/** the production printers, set by whoever builds the printers of this station */
	public ro.ixsanix.print.AbstractPrinter productieBonPrinter;
	public ro.ixsanix.print.AbstractPrinter marcajPrinter;
	public ro.ixsanix.print.AbstractPrinter secondaryPrinter;
	public ro.ixsanix.print.AbstractPrinter kitchenPrinter;
	public String zone;
	/** the cash registers' serial port of datecsonline: port=baudRate=dataBits=stopBits=parity */
	public String ecrSettings;
	/** the subscription kinds (tags) sold at the turnstile, comma separated, and the payment type they are paid with */
	public String tagTypes;
	public String defaultPaymentType;
	/** UiPath accounting export: the line end, the partner name templates (Aleph), its folder under the working directory */
	public String lineSeparator;
	public String individualTemplate;
	public String companyTemplate;
	public String unknownCompanyTemplate;
	public String dataDirectory;
	/** the entries of purchase / sales documents are grouped by account and VAT */
	public boolean groupedExport;
	public boolean groupedOutgoing;
	/** the cash entries: "grouping key template=line key template" */
	public String monetaryKeys;
	/** the name the receipts without fiscal code of a location and table are merged under */
	public String locationTemplate;
	/** the store account of the sales lines without a store */
	public String defaultStockCode;

	public static AppConfig getInstance() {
		return instance;
	}

	/**
	 * Each call overwrites every setting field from the store given.
	 */
	public static void setSettings(SettingsStore settings) {
		instance.settings = settings;
		instance.notaSeparator = settings.getString("notaSeparator", "");
		instance.groupBySection = settings.getBoolean("groupBySection");
		instance.zone = settings.getString("zone", "");
		// The default means port /dev/ttyS0, 9600 baud, 8 data bits, 1 stop bit and parity 0.
		instance.ecrSettings = settings.getString("ecrSettings", "/dev/ttyS0=9600=8=1=0");
		// These setting keys differ from the field names.
		instance.tagTypes = settings.getString("accesIncarcaTagTipAbonament", "");
		instance.defaultPaymentType = settings.getString("accesTipPlataDefault", "Numerar");
		instance.lineSeparator = settings.getString("uipathLineSeparator", "\r\n");
		instance.individualTemplate = settings.getString("uipathIndividualTemplate", "#{lastname} #{firstname}");
		instance.companyTemplate = settings.getString("uipathCompanyTemplate", "#{companyname}");
		instance.unknownCompanyTemplate = settings.getString("uipathUnknownCompanyTemplate", "#{companyname} #{id}");
		instance.dataDirectory = settings.getString("dataDirectory", "data");
		instance.groupedExport = settings.getBoolean("uipathGroupedExport");
		instance.groupedOutgoing = settings.getBoolean("uipathGroupedOutgoing");
		// By default entries are grouped by #{tipplata}, and each line key adds #{nrdoc} and
		// #{data}.
		instance.monetaryKeys = settings.getString("uipathMonetaryKeys", "#{tipplata}=#{tipplata} #{nrdoc} #{data}");
		instance.locationTemplate = settings.getString("uipathLocationTemplate", "#{location}");
		instance.defaultStockCode = settings.getString("uipathDefaultStockCode", "");
		DbConfig db = DbConfig.getInstance();
		// Without a DbConfig, the database fields keep whatever values they held before.
		if(db != null) {
			instance.serverAddress = db.host;
			instance.serverPort = db.port;
			instance.databaseName = db.dbName;
			instance.databaseUser = db.user;
			instance.databasePassword = db.password;
		}
		// A failed lookup is logged. Printers assigned before the failure keep their new values;
		// the rest keep their old ones.
		try {
			PrinterManager printers = PrinterManager.getInstance();
			instance.productieBonPrinter = printers.getItemPrinter("productieBonPrinter");
			instance.marcajPrinter = printers.getItemPrinter("marcajPrinter");
			instance.secondaryPrinter = printers.getItemPrinter("secondaryPrinter");
			instance.kitchenPrinter = printers.getItemPrinter("kitchenPrinter");
		} catch (java.sql.SQLException e) {
			ro.prinezo.utils.noarch.Logger.logException(AppConfig.class.getName(), e);
		}
	}
}
