package unnamed;

/**
 * What a client shows of himself in searches.
 */
public interface ClientDetails {
	String getFullNameLowerCase();
}
