package unnamed;

/**
 * Where a screen logs the operations of its user; handed down by the screen that holds it.
 */
public interface UserLogInterface {
}
