/*
 * Captures Set<String> as a runtime Type for Gson decoding.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

final class StringSetTypeToken extends TypeToken<Set<String>> {

}
