package unnamed;

/**
 * The configuration the parts of the program read, taken from the settings.
 */
public class AppConfig {
	private static final AppConfig instance = new AppConfig();
	private AppSettings2 settings;

	public static AppConfig getInstance() {
		return instance;
	}

	public static void setSettings(AppSettings2 settings) {
		instance.settings = settings;
	}
}
