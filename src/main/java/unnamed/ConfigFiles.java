package unnamed;

import java.io.File;

import ro.prinezo.utils.noarch.Logger;

public class ConfigFiles {
	/**
	 * @return the path of the JSON file <code>baseName</code>.json in <code>dir</code>, or null
	 */
	public static String findConfig(String dir, boolean required, String baseName) {
		File f = new File(dir, baseName + ".json");
		if(f.isFile())
			return f.getAbsolutePath();
		if(required)
			Logger.logError(ConfigFiles.class.getName(), "Lipseste " + f.getAbsolutePath());
		return null;
	}
}
