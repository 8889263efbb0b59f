package unnamed;

/**
 * The host of an add/edit panel; no panel uses one yet.
 */
public interface AddEditAction {
}
