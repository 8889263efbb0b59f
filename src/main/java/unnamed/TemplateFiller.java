package unnamed;

import java.io.File;
import java.io.IOException;

import ro.prinezo.utils.noarch.FileUtils;

/**
 * Puts a text into an XSL-FO page template of conf/ (in place of %%content%%).
 */
public class TemplateFiller {
	public static String fill(String text, String templateName) throws IOException {
		String template = FileUtils.readFileToString("conf" + File.separator + templateName);
		if(template == null)
			throw new IOException("Sablon lipsa: " + templateName);
		return template.replace("%%content%%", PeriodWindow.sanitize(text));
	}
}
