package unnamed;

/**
 * The invoiced sales of a client: with VAT, without VAT, and the VAT.
 */
public class SalesTotals {
	/**
	 * Three separate sums; nothing here keeps them consistent with each other.
	 */
	public double totalWithTva;
	public double totalWithoutTva;
	public double tva;
}
