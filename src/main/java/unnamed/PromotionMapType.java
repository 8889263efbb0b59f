/*
 * Gives Gson the generic type of a map from String keys to Integer values.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class PromotionMapType extends TypeToken<Map<String, Integer>> {
}
