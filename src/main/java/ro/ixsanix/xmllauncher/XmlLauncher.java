package ro.ixsanix.xmllauncher;

import ro.prinezo.utils.noarch.FileUtils;

public class XmlLauncher {
	public static String launcherDir = FileUtils.getCurrentDir();
	public static String baseDir = launcherDir;
	public static String configDir = launcherDir;
	public static String workingDir = launcherDir;
}
