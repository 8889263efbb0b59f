package unnamed;

/**
 * Work done when a service announces a change (registered with addObjectListener).
 */
public interface Action extends ObjectListener {
	void run();

	@Override
	default void onCardRead(Object object) {
		run();
	}
}
