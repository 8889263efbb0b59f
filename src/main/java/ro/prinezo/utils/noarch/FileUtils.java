package ro.prinezo.utils.noarch;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils implements ProguardKeepMethods, ProguardKeepNames {
	public static final String TEMP_DIR = "temp";

	public static File getCurrentDirAsFile() {
		return new File(System.getProperty("user.dir"));
	}

	public static String getCurrentDir() {
		return getCurrentDirAsFile().getAbsolutePath();
	}

	public static String getTempDir() {
		return getCurrentDir() + File.separator + TEMP_DIR;
	}

	/**
	 * @return true when the temp dir exists after the call
	 */
	public static boolean buildTempDir() {
		File dir = new File(getTempDir());
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * Writes the text in UTF-8, replacing the file.
	 * @return false when the file could not be written
	 */
	public static boolean writeTextToFile(String path, String text) {
		try {
			Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			Logger.logException(FileUtils.class.getName(), e);
			return false;
		}
	}

	/**
	 * @return the UTF-8 content of the file, or null when it cannot be read
	 */
	public static String readFileToString(String path) {
		try {
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Logger.logException(FileUtils.class.getName(), e);
			return null;
		}
	}

	/**
	 * @return the content of a file written in the Windows code page (cp1250)
	 */
	public static String readFileToStringWindows(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), "Cp1250");
	}
}
