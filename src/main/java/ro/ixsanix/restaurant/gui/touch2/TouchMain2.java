package ro.ixsanix.restaurant.gui.touch2;

import java.util.Vector;

/**
 * The restaurant module's settings: the tables (locations) and the sections of products shown, by name (all when none);
 * -controller, -automarcaj and -deleteallplateau, which no screen reads.
 */
public class TouchMain2 {
	/**
	 * Raw static vectors shared by every screen; nothing here checks what they hold.
	 */
	public static Vector locations = new Vector();
	public static Vector sections = new Vector();
	/**
	 * Plain static flags, false until something sets them.
	 */
	public static boolean noController;
	public static boolean autoMarcaj;
	public static boolean deleteAllPlateau;
}
