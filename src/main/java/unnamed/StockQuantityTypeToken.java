package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The reply of the DeverTop stock quantities push: errors by index.
 */
public final class StockQuantityTypeToken extends TypeToken<Map<Integer, String>> {
}
