package unnamed;

public class PromotionRef {
	public int id;
	public String name;
	/** applied by the program, not asked for by the client */
	public boolean automatic;

	public String getName() {
		return name;
	}
}
