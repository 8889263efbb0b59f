package ro.prinezo.efactura.api;

import lombok.Builder;
import lombok.Getter;

/**
 * A natural person.
 */
@Getter
@Builder(setterPrefix = "set")
public class Person {
	private String nume;
	private String prenume;
	private String cnp;
}
