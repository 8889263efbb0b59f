package unnamed;

/** A listener of the EventHub: gets the object of each event of its type. */
public interface ResultCallback extends ObjectListener {
	void accept(Object o);

	@Override
	default void onCardRead(Object object) {
		accept(object);
	}
}
