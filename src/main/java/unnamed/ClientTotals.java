package unnamed;

/**
 * The invoiced total of a client.
 */
public class ClientTotals {
	/**
	 * The id of the client the sum belongs to.
	 */
	public int clientId;
	public double sum;
}
