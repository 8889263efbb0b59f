package unnamed;

/**
 * A single method, so an implementation can be written as a lambda.
 */
public interface ResponseParser {
	/**
	 * Handles a text frame from the licence server.
	 */
	String parseResponse(String json);
}
