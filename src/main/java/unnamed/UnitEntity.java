package unnamed;

/**
 * A measurement unit (units table).
 */
public class UnitEntity {
	/**
	 * The row's key in the units table.
	 */
	public int id;
	public String name;
	/** as shown: "Buc", "Kg" */
	public String symbol;
	/** the unit's code in the ERP */
	public String code;
}
