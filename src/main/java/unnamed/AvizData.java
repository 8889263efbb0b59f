package unnamed;

import java.util.Vector;

/**
 * A delivery note (aviz) printed through a flexible layout (conf/invoiceFlexible/aviz.txt).
 */
public class AvizData {
	public String serie;
	public String numar;
	public String data;
	public String client;
	public Vector<NotaLine> lines = new Vector<NotaLine>();
	public String total;
}
