package ro.prinezo.efactura.api;

import lombok.Builder;
import lombok.Getter;

/**
 * The contact of a party.
 */
@Getter
@Builder(setterPrefix = "set")
public class Contact {
	private String name;
	private String telephone;
	private String email;
}
