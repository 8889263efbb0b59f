/*
 * Gson type token capturing `Map<String, String>` for generic deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, String>> {

}
