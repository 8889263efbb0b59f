package unnamed;

import java.io.File;
import java.util.Arrays;

public class HardwareIds {
	/**
	 * @return the id of the first disk, or "unknown"
	 */
	public static String getHddId() {
		String[] ids = new File("/dev/disk/by-id").list();
		if(ids == null || ids.length == 0)
			return "unknown";
		Arrays.sort(ids);
		return ids[0];
	}
}
