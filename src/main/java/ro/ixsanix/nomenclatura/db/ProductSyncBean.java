package ro.ixsanix.nomenclatura.db;

/**
 * A remote code and the local resource mapped to it (null when none is).
 */
public class ProductSyncBean {
	private final String remoteResource;
	/**
	 * An Integer, so null can mean that no local resource is mapped.
	 */
	private final Integer localResource;

	public ProductSyncBean(String remoteResource, Integer localResource) {
		this.remoteResource = remoteResource;
		this.localResource = localResource;
	}

	public Integer getLocalResource() {
		return localResource;
	}
}
