package unnamed;

/** A stock event: the product it names goes to the cash register again. */
public class StockUpdateListener extends CatalogChangeListener {
	/**
	 * All behaviour comes from CatalogChangeListener; this only passes on the service.
	 */
	public StockUpdateListener(NativeOnlineService service) {
		super(service);
	}
}
