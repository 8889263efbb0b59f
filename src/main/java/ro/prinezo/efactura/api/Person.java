/*
 * Holds the nume, prenume and cnp of a person, set through a Lombok builder.
 */
package ro.prinezo.efactura.api;

import lombok.Builder;

/**
 * A natural person.
 */
@Builder(setterPrefix = "set")
public class Person {
	private String nume;
	private String prenume;
	private String cnp;
}
