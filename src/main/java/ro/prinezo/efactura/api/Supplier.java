package ro.prinezo.efactura.api;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/**
 * The supplier of an invoice and its bank accounts.
 */
@Getter
@Builder(setterPrefix = "set")
public class Supplier {
	private Party party;
	/**
	 * A list, so a supplier may give several bank accounts.
	 */
	private List<Iban> accounts;
}
