package unnamed;

/**
 * An SMS waiting to be sent by the gateway.
 */
public class SmsMessage {
	/**
	 * Identifies the message among those waiting to be sent.
	 */
	public int id;
	public String phoneNumber;
	public String text;
}
