package unnamed;

/**
 * A receipt (chitanta) printed through a flexible layout (conf/invoiceFlexible/chitanta.txt).
 */
public class ChitantaData {
	public String serie;
	public String numar;
	public String data;
	public String client;
	public String suma;
	public String reprezentand;
}
