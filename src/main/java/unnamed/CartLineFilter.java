package unnamed;

/**
 * Which lines of an order to read: every line by default.
 */
public class CartLineFilter {
}
