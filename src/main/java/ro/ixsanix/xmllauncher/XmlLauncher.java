package ro.ixsanix.xmllauncher;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import ro.prinezo.utils.noarch.FileUtils;
import unnamed.TranzactieData;

/**
 * Starts the application class named by a launcher XML, with the XML's params as -name value arguments:
 * &lt;param name value&gt;, &lt;module name&gt; (-modules), &lt;section value&gt;, &lt;application class&gt;.
 */
public class XmlLauncher {
	public static String launcherDir = FileUtils.getCurrentDir();
	public static String baseDir = launcherDir;
	public static String configDir = launcherDir;
	public static String workingDir = launcherDir;

	public static void main(String[] args) throws Exception {
		File xml = new File(args.length > 0 ? args[0] : "launcher.xml").getAbsoluteFile();
		launcherDir = xml.getParent();
		Properties p = TranzactieData.loadProperties(xml.getPath(), false);
		String application = p.getProperty("application");
		Class.forName(application).getMethod("main", String[].class).invoke(null, (Object) toArgs(p));
	}

	static String[] toArgs(Properties p) {
		Vector<String> args = new Vector<>();
		for(String name : p.stringPropertyNames()) {
			if(name.equals("application"))
				continue;
			args.add(name.equals("module") ? "-modules" : name.startsWith("-") ? name : "-" + name);
			args.add(p.getProperty(name));
		}
		return args.toArray(new String[0]);
	}
}
