/*
 * Gson type token that keeps the Hashtable<String, Double> generic type available at runtime for
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Hashtable;

public final class HashtableDoubleTypeToken extends TypeToken<Hashtable<String, Double>> {
}
