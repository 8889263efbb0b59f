package unnamed;

/**
 * A client's subscription (acces_abonamente) of a contract type, on a card.
 * status: 1 paid not started, 2 in its window, 3 in its grace days, 4 expired.
 */
public class Subscription {
	public int id;
	/** the contract type; contractId is the same */
	public int contractTypeId;
	public int contractId;
	public int clientId;
	public String cardNumber;
	public String holder;
	/** the contract type's name; subscriptionName is the same */
	public String name;
	public String subscriptionName;
	public String note;
	public boolean prepaid;
	public double amount;
	public int status;
	public String clientName;
	public String statusName;
}
