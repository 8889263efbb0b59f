package unnamed;

/**
 * What a list does with its rows; no list sets one yet.
 */
public interface ListAction {
}
