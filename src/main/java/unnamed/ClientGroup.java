package unnamed;

/**
 * A group clients are put in (client_groups table).
 */
public class ClientGroup {
	public int id;
	public String name;
}
