package unnamed;

/**
 * A row of the messaging table.
 */
public class Message {
	public int id;
	public String channel;
	public String text;
}
