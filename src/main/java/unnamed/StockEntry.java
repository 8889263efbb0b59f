package unnamed;

/**
 * A store (magazie).
 */
public class StockEntry {
	public int id;
	public String name;
}
