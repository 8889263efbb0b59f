package ro.prinezo.efactura.api;

import lombok.Builder;

/**
 * The contact of a party.
 */
@Builder(setterPrefix = "set")
public class Contact {
	/**
	 * Builder methods are setName, setTelephone and setEmail. No getters are generated.
	 */
	private String name;
	private String telephone;
	private String email;
}
