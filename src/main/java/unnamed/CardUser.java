package unnamed;

/** An operator (waiter, employee) with his access card. */
public class CardUser {
	public int id;
	public String name;
	public String userName;
	public int cardId;
	public boolean hidden;

	@Override
	public String toString() {
		return name;
	}
}
