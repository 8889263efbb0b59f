/*
 * Holds one bank account, an IBAN and its bank, set through a Lombok builder.
 */
package ro.prinezo.efactura.api;

import lombok.Builder;

/**
 * A bank account.
 */
@Builder(setterPrefix = "set")
public class Iban {
	private String iban;
	private String bank;
}
