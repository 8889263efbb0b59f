package unnamed;

/** An order's table as the restaurant screens show it. */
public class RestOrder {
	/** the open order on the table, when there is one */
	public int id;
	/** the location of the table */
	public int tableId;
	/**
	 * The name the restaurant screens show for the table.
	 */
	public String tableName;
}
