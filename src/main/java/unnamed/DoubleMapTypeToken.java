/*
 * Gson type token that keeps the HashMap<String, Double> generic type available for
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class DoubleMapTypeToken extends TypeToken<HashMap<String, Double>> {
}
