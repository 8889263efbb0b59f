package unnamed;

public class BackupConfig {
	/** minutes between database backups; -1: no backup */
	public static int intervalMinutes = -1;
}
