package ro.prinezo.efactura.api;

import lombok.Builder;

/**
 * A postal address (county and country by code).
 */
@Builder(setterPrefix = "set")
public class Address {
	/**
	 * Built with Address.builder().setStreet(...).build(). No getters are generated.
	 */
	private String street;
	private String city;
	private String countyCode;
	private String countryCode;
}
