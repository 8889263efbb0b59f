/*
 * Accepts startup.log, launcher.log and any name that starts with dever_ and ends in .log, all
 * compared without regard to case.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class LogFileFilter implements FilenameFilter {
	@Override public final boolean accept(File dir, String name) {
		if(name.equalsIgnoreCase("startup.log")) {
			return true;
		} else if(name.equalsIgnoreCase("launcher.log")) {
			return true;
		} else {
			String lowerCase = name.toLowerCase();
			return lowerCase.startsWith("dever_") && lowerCase.endsWith(".log");
		}
	}
}
