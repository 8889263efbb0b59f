package unnamed;

/**
 * The client as the last export saw it (its snapshot JSON).
 */
public class ClientUpdate {
	public String changes;
}
