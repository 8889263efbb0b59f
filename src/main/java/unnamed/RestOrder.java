package unnamed;

/** An open order as the restaurant screens show it: on a table of a location. */
public class RestOrder {
	/** the order */
	public int id;
	/** the location of the order's table */
	public int tableId;
	public String tableName;
}
