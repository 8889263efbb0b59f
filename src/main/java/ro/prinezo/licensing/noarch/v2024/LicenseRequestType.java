package ro.prinezo.licensing.noarch.v2024;

/**
 * What the client asks of the licence server with a beacon.
 */
public enum LicenseRequestType {
	/**
	 * values() and ordinal() follow this order, so inserting a constant shifts the later ones.
	 */
	NO_LICENSE_CHANGES,
	ALTERATION_REQUESTED,
	NO_LICENSE_ON_CLIENT,
	INVALID_LICENSE,
	MUST_EXTEND
}
