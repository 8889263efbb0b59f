package unnamed;

/**
 * One row of the tva table; code holds the casa_marcat column.
 */
public class VatEntity {
	public int id;
	/** as a fraction: 0.19 */
	public double rate;
	/** the fiscal code of the rate */
	public String code;
}
