/*
 * Mutable holder for one boxed Double amount, which may be null.
 */
package unnamed;

public final class AmountHolder {
	public Double amount;
}
