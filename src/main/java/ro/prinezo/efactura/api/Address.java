package ro.prinezo.efactura.api;

import lombok.Builder;
import lombok.Getter;

/**
 * A postal address (county and country by code).
 */
@Getter
@Builder(setterPrefix = "set")
public class Address {
	private String street;
	private String city;
	private String countyCode;
	private String countryCode;
}
