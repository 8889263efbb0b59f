package ro.ixsanix.restaurant.gui.livrari;

/**
 * The settings of the deliveries screens; the orders import module turns its import on.
 */
public class LivrariMainPanel {
	public static boolean ordersImportEnabled;
	/** the erpsales module's settings (ErpMainPanel): locations and sections by name (all when none), the list reloaded every minute */
	public static java.util.Vector locations = new java.util.Vector();
	/**
	 * Names, like locations; an empty vector means all sections.
	 */
	public static java.util.Vector sections = new java.util.Vector();
	public static boolean controllerHidden;
	public static boolean marcajOnly;
	public static boolean refresh;
}
