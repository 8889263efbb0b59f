package unnamed;

import java.util.Collection;

/**
 * Keeps the SMS received from a sender.
 */
public interface SmsStore {
	/**
	 * Both take a sender and all its messages in one call.
	 */
	void storeMessagesTransactional(String sender, Collection<String> messages);

	void storeMessages(String sender, Collection<String> messages);
}
