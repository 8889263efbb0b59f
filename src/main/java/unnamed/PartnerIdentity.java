package unnamed;

/**
 * A partner's fiscal code and the name it is exported under.
 */
public class PartnerIdentity {
	public final String code;
	public final String name;

	public PartnerIdentity(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
