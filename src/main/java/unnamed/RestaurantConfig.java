package unnamed;

/**
 * What the modules set up for the whole program: the stock movements of simplestocks.
 */
public class RestaurantConfig {
	private static final RestaurantConfig instance = new RestaurantConfig();
	public StockFactory stockFactory;

	public static RestaurantConfig getInstance() {
		return instance;
	}
}
