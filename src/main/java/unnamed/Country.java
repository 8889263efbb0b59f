/*
 * A country as loaded from the countries table, with its id and name.
 */
package unnamed;

public class Country {
	public int id;
	public String name;
}
