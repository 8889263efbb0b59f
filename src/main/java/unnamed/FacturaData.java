package unnamed;

import java.util.Vector;

/**
 * An invoice printed through a flexible layout (conf/invoiceFlexible/factura.txt).
 */
public class FacturaData {
	public String serie;
	public String numar;
	public String data;
	public String client;
	public Vector<NotaLine> lines = new Vector<NotaLine>();
	public String totalTva;
	public String total;
}
