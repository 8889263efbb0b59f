package unnamed;

/**
 * An export stage ended with an error: the batch stops.
 */
public class BlockingErrorException extends Exception {
	public BlockingErrorException(String message) {
		super(message);
	}
}
