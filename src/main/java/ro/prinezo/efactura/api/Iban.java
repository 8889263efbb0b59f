package ro.prinezo.efactura.api;

import lombok.Builder;
import lombok.Getter;

/**
 * A bank account.
 */
@Getter
@Builder(setterPrefix = "set")
public class Iban {
	private String iban;
	private String bank;
}
