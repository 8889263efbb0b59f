/*
 * Callback given one untyped object, which each implementer casts to what it expects.
 */
package unnamed;

public interface ObjectListener {
	void onCardRead(Object object);
}
