package ro.prinezo.efactura.api;

import lombok.Builder;
import lombok.Getter;

/**
 * The customer of an invoice.
 */
@Getter
@Builder(setterPrefix = "set")
public class Customer {
	private Party party;
}
