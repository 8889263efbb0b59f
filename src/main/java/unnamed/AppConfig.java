package unnamed;

/**
 * The configuration the parts of the program read, taken from the settings.
 */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private AppSettings2 settings;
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

	public static AppConfig getInstance() {
		return instance;
	}

	public static void setSettings(AppSettings2 settings) {
		instance.settings = settings;
		instance.notaSeparator = settings.getString("notaSeparator", "");
		instance.groupBySection = settings.getBoolean("groupBySection");
		instance.zone = settings.getString("zone", "");
		DbConfig db = DbConfig.getInstance();
		if(db != null) {
			instance.serverAddress = db.host;
			instance.serverPort = db.port;
			instance.databaseName = db.dbName;
			instance.databaseUser = db.user;
			instance.databasePassword = db.password;
		}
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
