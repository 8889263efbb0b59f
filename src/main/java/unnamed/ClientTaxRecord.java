package unnamed;

/**
 * The county of a client, with its code ("RO-B").
 */
public class ClientTaxRecord {
	public String code;
}
