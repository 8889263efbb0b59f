package ro.ixsanix.nomenclatura;

/**
 * The kinds of local resources mapped to the codes or UUIDs of a remote system.
 */
public enum ProductSyncResourceType {
	PRODUCT, CATEGORY, INVOICE, CATALOG, CATALOG_TLN, RAW_MATERIAL
}
