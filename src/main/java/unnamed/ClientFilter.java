package unnamed;

/**
 * Which partners go in the partial partner files of an export.
 */
public interface ClientFilter {
	boolean hasTurnover(int clientId);

	boolean isNewOrModified(int clientId);
}
