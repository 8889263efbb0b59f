package ro.ixsanix.productie;

/**
 * The kind of production station (-productieMode).
 */
public enum ProductieType {
	RESTAURANT
}
