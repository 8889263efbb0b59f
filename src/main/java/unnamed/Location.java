package unnamed;

public class Location {
	public int id;
	public String name;
	public String revenueCode;
}
