package unnamed;

/**
 * Sends the product of a catalog event to the cash register again; every product when the event names none.
 */
public class CatalogChangeListener implements ObjectListener {
	private final NativeOnlineService service;

	public CatalogChangeListener(NativeOnlineService service) {
		this.service = service;
	}

	@Override
	public void onCardRead(Object object) {
		service.pushProducts(object instanceof ro.ixsanix.nomenclatura.Product ? ((ro.ixsanix.nomenclatura.Product) object).getId() : -1);
	}
}
