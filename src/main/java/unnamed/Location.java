package unnamed;

public class Location {
	public int id;
	public String name;
	public String revenueCode;
	/** the price list the location sells at */
	public int priceListId;
}
