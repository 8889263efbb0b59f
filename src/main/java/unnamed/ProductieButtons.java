package unnamed;

/**
 * The buttons the production screens show (-productieShowButtons), by name, comma separated.
 */
public class ProductieButtons {
	public static String buttons = "Zoom,Incep,Terminat,Servit,Detalii";
}
