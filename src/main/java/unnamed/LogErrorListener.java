/*
 * Callback told of an error, with the throwable and a message.
 */
package unnamed;

public interface LogErrorListener {
	void onError(Throwable t, String message);
}
