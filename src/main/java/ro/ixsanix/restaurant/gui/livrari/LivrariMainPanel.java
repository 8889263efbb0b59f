package ro.ixsanix.restaurant.gui.livrari;

/**
 * The deliveries screen (not in this checkout); the orders import module turns its import on.
 */
public class LivrariMainPanel {
	public static boolean ordersImportEnabled;
}
