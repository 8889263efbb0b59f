package unnamed;

import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The status messages of a device, kept and logged.
 */
public class StatusLog {
	public final Vector<String> lines = new Vector<String>();

	public void addLog(String line) {
		lines.add(line);
		Logger.logInfo(StatusLog.class.getName(), line);
	}
}
