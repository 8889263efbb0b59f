/*
 * Plain holder of a card number, its holder and a name.
 */
package unnamed;

public class CardSummary {
	public String cardNumber;
	public String holder;
	public String name;
}
