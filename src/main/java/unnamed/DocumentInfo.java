package unnamed;

/**
 * The printed document of an order.
 */
public class DocumentInfo {
	public int number;
}
