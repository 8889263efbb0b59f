package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ro.prinezo.utils.noarch.Logger;

/**
 * Reads the JSON configuration files and texts of the program.
 */
public class XmlParser {
	private static final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();

	/**
	 * @return the content of the JSON file, or null when it cannot be read
	 */
	public static <T> T read(String path, Class<T> type) {
		try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, type);
		} catch (IOException e) {
			Logger.logException(XmlParser.class.getName(), e);
			return null;
		}
	}
}
