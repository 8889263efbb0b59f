/*
 * Provides the shared startup sequence for an application that runs either as a desktop front end
 * or as a database daemon. The constructor reads command-line flags, boots logging and archives
 * earlier log files, takes a per-PC process lock, opens the database from an XML credentials file
 * or from flags, and wires the log and license-heartbeat listeners. It then loads settings, calls
 * the subclass hook onStart, and sets up either the notification label or the daemon thread. It
 * fills the static systemInfo map before starting the license beacon thread. Subclasses may call
 * loadModules to create modules named on the command line.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JLabel;

import ro.ixsanix.notifications.NotificationLogic;
import ro.ixsanix.utils.db.DbCredentialsBean;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

public abstract class AppLauncher {
	public Vector<RestaurantModule> modules = new Vector<>();
	protected LogoImage logo;
	private static String localIp = CommandLineArgs.toHostAddress(CommandLineArgs.getLocalAddress());

	/**
	 * Moves every file matched by LogFileFilter in the current directory into
	 * backupFolder/pcName/<timestamp>, for example logs/POS1/<yyyy_MM_dd_HH_mm_ss_SSS>. It returns
	 * false if the folder is missing or is not a directory afterwards, or if any single move
	 * fails; a failed move does not stop the remaining files from being moved.
	 */
	private static boolean archiveLogFiles(String backupFolder, String pcName) {
		File home = FileUtils.getCurrentDirAsFile();
		File[] logFiles = home.listFiles(new LogFileFilter());
		// The millisecond timestamp gives each run its own archive folder.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
		String absoluteDir = backupFolder + File.separator + pcName + File.separator + dateFormat.format(new Date());
		File dir = new File(absoluteDir);
		// The mkdirs result is not used, because a folder that already exists makes it return
		// false; the exists and isDirectory checks below decide instead.
		dir.mkdirs();
		boolean ok = true;
		if(!dir.exists()) {
			System.err.println("Directory " + absoluteDir + " could not be created !!!!! ");
			ok = false;
		} else if(!dir.isDirectory()) {
			System.err.println("Directory " + absoluteDir + " is not a directory !!!!! ");
			ok = false;
		} else {
			for(File f : logFiles) {
				String newLocation = absoluteDir + File.separator + f.getName();
				boolean moved = false;

				try {
					moved = f.renameTo(new File(newLocation));
					System.out.println("Log file " + f.getAbsolutePath() + " MOVED to " + newLocation);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(!moved) {
					ok = false;
					System.err.println("Log file " + f.getAbsolutePath() + " could not be moved to " + newLocation);
				}
			}
		}

		return ok;
	}

	/**
	 * Static results, one entry for each ParamKey handled by the switch at the end of the
	 * constructor.
	 */
	public static final Map<ParamKey, String> systemInfo = new HashMap<>();
	public static final Vector<String> messages = new Vector<>();

	public AppLauncher(String[] args) {
		String pcName = CommandLineArgs.getArgument("-name", args);
		// A non-empty -name is required because it names both the log archive folder and the
		// process lock.
		if(!Validators.correctString(pcName)) {
			Dialogs.showMessage(null, "Completati \"-name\" in mod unic !!!!", DialogOption.nuPotContinua);
			AppUtils.exitApp();
		}

		String backupFolder = CommandLineArgs.getArgument("-bkfolder", args, "logs");
		String grabOutput = CommandLineArgs.getArgument("-graboutput", args, "false");
		// On Windows, output grabbing is always on, whatever -graboutput says.
		if(CommandLineArgs.getOsName().toLowerCase().contains("windows")) {
			grabOutput = "true";
		}

		Logger.grabOutput = Boolean.parseBoolean(grabOutput);
		Logger.bootStrap();
		archiveLogFiles(backupFolder, pcName);
		Map<String, String> envVars = System.getenv();

		for(String envName : envVars.keySet()) {
			String envValue = envVars.get(envName);
			Logger.logDebug(this, envName + "=" + envValue);
		}

		Logger.logDebug(this, "default charset property:" + System.getProperty("file.encoding"));
		// The writer wraps a throwaway buffer and is used only to read the default encoding name.
		OutputStreamWriter out = new OutputStreamWriter(new ByteArrayOutputStream());
		Logger.logDebug(this, "default charset 1.4 :" + out.getEncoding());

		Logger.logDebug(this, "default charset property:" + Charset.defaultCharset().name());
		FileUtils.buildTempDir();
		String section = CommandLineArgs.getArgument("-section", args, "fo");
		String logoName = CommandLineArgs.getArgument("-logo", args, "");
		// "-section db" selects daemon mode: no JFrame, logo or console listener, and a
		// DaemonRunnable thread later; any other value, including the default "fo", runs the GUI
		// path.
		AppUtils.daemon = section.equalsIgnoreCase("db");
		final String logoFileName = "logo" + logoName + ".jpg";
		if(!AppUtils.daemon) {
			MessageType.frame = new JFrame();
			logo = LogoImage.load(CommandLineArgs.getIcon(logoFileName));
		}

		String host = CommandLineArgs.getArgument("-host", args);
		// The port defaults to 1527; a non-numeric -port or -maxConnections throws
		// NumberFormatException out of the constructor.
		int port = Integer.parseInt(CommandLineArgs.getArgument("-port", args, "1527"));
		// The current maxConnections value is the default, so leaving out the flag keeps it
		// unchanged.
		TransactionManager.maxConnections = Integer.parseInt(CommandLineArgs.getArgument("-maxConnections", args, TransactionManager.maxConnections + ""));
		// Startup logging goes to startup.log at level 5 until the level from settings reopens the
		// logger with a timestamped file below.
		Logger.getInstance(5, "startup.log");
		String backupMinutes = "-1";
		String defaultDbName = "dever";
		String disablePidCheckStr = CommandLineArgs.getArgument("-disablepidcheck", args, "false");
		boolean disablePidCheck = Boolean.parseBoolean(disablePidCheckStr);
		PidCheck pidCheck = new PidCheck(disablePidCheck);

		try {
			// The lock name is "dever_" plus pcName, and "-disablepidcheck true" is passed on
			// through PidCheck; an IOException here ends the application.
			ProcessLock.acquire("dever_" + pcName, pidCheck);
		} catch (IOException e) {
			Logger.logError(AppLauncher.class.getName(), e);
			AppUtils.exitApp();
		}

		String dbName = CommandLineArgs.getArgument("-dbName", args, defaultDbName);
		if(!Validators.correctInteger(backupMinutes)) {
			Logger.logError(this, "parametru -backupminutes nu reprezinta un numar intreg");
			AppUtils.exitApp();
		}

		BackupConfig.intervalMinutes = Integer.parseInt(backupMinutes);
		if(!AppUtils.daemon) {
			ConsoleListener consoleLog = new ConsoleListener();
			Logger.addListener(consoleLog);
		}

		CommandLineArgs.pcName = pcName;
		// A db_credentials config in the launcher directory takes precedence, and in that case
		// -host, -port and -dbName do not build the DbConfig.
		String credentialsXml = ConfigFiles.findConfig(XmlLauncher.launcherDir, false, "db_credentials");
		DbConfig dbConfig;
		if(credentialsXml != null) {
			DbCredentialsBean credentialsBean = (DbCredentialsBean) XmlParser.read(credentialsXml, DbCredentialsBean.class);
			dbConfig = DbConfig.createFromCredentials(credentialsBean, AppUtils.daemon);
		} else {
			dbConfig = DbConfig.createFromParams(port, host, dbName, AppUtils.daemon);
		}

		try {
			// A failed open is only logged, and startup carries on to the listeners and settings
			// below.
			TransactionManager.open();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		DatabaseLogListener dbLog = new DatabaseLogListener();
		Logger.addListener(dbLog);
		SettingsStore settings = SettingsStore.getInstance();
		AppConfig.setSettings(settings);
		LicenseBeaconClient beaconClient = LicenseBeaconClient.getInstance();
		HeartbeatTask heartbeatTask = HeartbeatTask.getInstance();
		beaconClient.listeners.add(heartbeatTask);
		heartbeatTask.licenseClient = beaconClient;
		// The heartbeat task starts at once and is also linked to the beacon client as a listener,
		// so both paths reach it.
		heartbeatTask.start();
		Timer heartbeatTimer = new Timer();
		HeartbeatTimerTask task =new HeartbeatTimerTask(heartbeatTask);
		// Delay and period are both 1000*60*60*6 = 21,600,000 ms, so the first timed heartbeat
		// runs six hours after startup and then every six hours.
		heartbeatTimer.schedule(task, 1000 * 60 * 60 * 6, 1000 * 60 * 60 * 6);

		CountryService.load();
		AppSettings appSettings = new AppSettings(settings);
		appSettings.loadSettings();
		int logLevel = settings.getInt("logLevel");
		SimpleDateFormat fmtLogName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS");
		// Once settings are loaded, the logger switches to the configured level and a new file
		// named "dever_" plus a millisecond timestamp plus ".log".
		Logger.getInstance(logLevel, "dever_" + fmtLogName.format(new Date()) + ".log");
		// Command-line flags override values from settings; -forceDotAsDecimalPoint defaults to
		// true.
		String updateUrl = CommandLineArgs.getArgument("-updateURL", args, appSettings.updateUrl);
		int updateType = Integer.parseInt(CommandLineArgs.getArgument("-updateType", args, "1"));
		int stability = Integer.parseInt(CommandLineArgs.getArgument("-stability", args, "3"));
		MessageType.dbVersion = appSettings.currentVersion;
		String launchCommand = CommandLineArgs.getArgument("-launchCommand", args, null);
		AppUtils.forceDotAsDecimalPoint = Boolean.valueOf(CommandLineArgs.getArgument("-forceDotAsDecimalPoint", args, "true"));
		Logger.logInfo(this, "DB VERSION " + appSettings.currentVersion);
		String theEnd = null;
		// build.number must be a classpath resource at the root; without it startup reports the
		// problem to stdout, stderr and the log, then exits.
		Properties props = AppUtils.loadProperties("/build.number", AppLauncher.class);
		if(props == null) {
			theEnd = "Fisierul build.number inexistent !";
			System.out.println(theEnd);
			System.err.println(theEnd);
			Logger.logError(this, theEnd);
			AppUtils.exitApp();
		}

		// A build.number file without that key yields library version "0".
		String libVersion = props.getProperty("build.number", "0");
		Logger.logInfo(this, "LIB VERSION : " + libVersion);
		// The subclass hook runs only after the database, settings and final logger are ready, and
		// before the notification label, daemon thread and systemInfo are set up.
		this.onStart(args, settings);
		if(appSettings.startDbShell) {
			DbShell dbShell = new DbShell(dbConfig);
			dbShell.start();
		}

		if(!FileUtils.buildTempDir()) {
			Logger.logWarning(this, "Could not build temp dir");
		}

		if(!AppUtils.daemon) {
			// GUI mode only: a clickable label on MessageType.frame shows pending notifications,
			// fed by a listener registered under 1001.
			NotificationLogic.getInstance().keepNotifyingListeners();
			JLabel pendingMsgLbl = new JLabel();
			pendingMsgLbl.addMouseListener(new LabelMouseListener());
			MessageType.addLabel(MessageType.frame, pendingMsgLbl);
			NotificationListener nl = new NotificationListener(pendingMsgLbl);
			NotificationLogic.getInstance().addObjectListener(nl, 1001);
		}

		if(AppUtils.daemon) {
			Thread daemon = new Thread(new DaemonRunnable());
			daemon.start();
		}

		// Each ParamKey handled by a case below gets exactly one entry; a key without a case gets
		// none.
		for(ParamKey paramKey : ParamKey.values()) {
			switch(paramKey) {
				case LIB_CURRENT_VERSION:
					systemInfo.put(paramKey, libVersion);
					break;
				case LIB_DEVER_JAR_SHA256:
					systemInfo.put(paramKey, "dever_jar_sha_256_todo");
					break;
				case LIB_DEVER_JAR_SIGNED:
					systemInfo.put(paramKey, "true");
					break;
				case LIB_DEVER_JAR_NAME:
					systemInfo.put(paramKey, "dever_jar_name_todo");
					break;
				case DB_CURRENT_VERSION:
					systemInfo.put(paramKey, MessageType.dbVersion);
					break;
				case ROUTER_IP:
					systemInfo.put(paramKey, "router Ip TODO");
					break;
				case LOCAL_IP:
					systemInfo.put(paramKey, localIp);
					break;
				case DB_MAJOR_VERSION:
					DbConfig.getInstance();
					systemInfo.put(paramKey, DbConfig.getMajorVersion() + "");
					break;
				case WORKING_DIR:
					systemInfo.put(paramKey, FileUtils.getCurrentDir());
					break;
				case DB_NAME:
					systemInfo.put(paramKey, dbName);
					break;
				case STARTUP_DATE:
					systemInfo.put(paramKey, Formatters.DATE_TIME_SECONDS_MILLIS_FORMAT.format(new Date()));
					break;
				case DB_SERVER_HOST:
					systemInfo.put(paramKey, host);
					break;
				case DB_SERVER_PORT:
					systemInfo.put(paramKey, String.valueOf(port));
					break;
				case PC_NAME:
					systemInfo.put(paramKey, pcName);
					break;
				case IS_DAEMON:
					systemInfo.put(paramKey, AppUtils.daemon + "");
					break;
				case OS_TYPE:
					systemInfo.put(paramKey, CommandLineArgs.getOsName());
					break;
				case HDD_ID:
					systemInfo.put(paramKey, HardwareIds.getHddId());
					break;
				case PARAMS_MODULES:
					// This records the raw -modules flag, or "" when it is absent, not the modules
					// that actually loaded.
					systemInfo.put(paramKey, CommandLineArgs.getArgument("-modules", args, ""));
					break;
				case PARAMS_ALL:
					systemInfo.put(paramKey, Arrays.stream(args).collect(Collectors.joining(" ")));
					break;
				case SOCIETATE_BRAND:
					systemInfo.put(paramKey, appSettings.entityName);
					break;
				case SOCIETATE_CUI:
					systemInfo.put(paramKey, appSettings.companyId);
					break;
				case SOCIETATE_NAME:
					systemInfo.put(paramKey, appSettings.companyName);
					break;
				case LIB_MAJOR_VERSION:
					systemInfo.put(paramKey, "2024");
					break;
				case XML_LAUNCHER_DIR:
					systemInfo.put(paramKey, XmlLauncher.launcherDir);
					break;
				case LOGO_FILE:
					systemInfo.put(paramKey, logoFileName);
					break;
			}
		}

		// The beacon thread starts last, after systemInfo has been filled.
		LicenseBeaconClient.getInstance().thread.start();
	}

	protected abstract void onStart(String[] args, SettingsStore settings);

	/**
	 * Splits -modules, or modulesDefault when the flag is absent, on commas and loads each name as
	 * the class importalFolder + name + ".Module". For example, "a.b." with "bar" gives
	 * "a.b.bar.Module", so importalFolder must end with a dot. Each class needs a public no-arg
	 * constructor. Any module whose load or init throws one of the caught exceptions is logged and
	 * skipped.
	 */
	protected final void loadModules(String[] args, String importalFolder, String modulesDefault, Hashtable additionalParams) {
		String loadedModules = "";
		String modulesArg = CommandLineArgs.getArgument("-modules", args, modulesDefault);
		SettingsStore settings = SettingsStore.getInstance();
		Vector<String> modules = new Vector<>();
		StringTokenizer st = new StringTokenizer(modulesArg, ",");

		while(st.hasMoreTokens()) {
			modules.add(st.nextToken());
		}

		for(String module : modules) {
			if(Validators.correctString(module)) {
				String className = importalFolder + module + ".Module";

				try {
					Logger.logDebug(this, "Instantiem : " + className);
					RestaurantModule moduleInstance = (RestaurantModule)Class.forName(className).newInstance();
					moduleInstance.init(args, additionalParams);
					// A module joins the list only after init returns without an exception.
					this.modules.add(moduleInstance);
					loadedModules = loadedModules + module + ",";
					Logger.logDebug(this, "Instantiere reusita");
				} catch (ModuleException e) {
					Logger.logException(this, e);
				} catch (InstantiationException e) {
					Logger.logException(this, e);
				} catch (IllegalAccessException e) {
					Logger.logException(this, e);
				} catch (ClassNotFoundException e) {
					Logger.logException(this, e);
				}
			}
		}

	}
}
