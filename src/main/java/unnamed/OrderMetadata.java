package unnamed;

public class OrderMetadata {
	/** the station the order was taken on */
	public String pos;
}
