/*
 * Gson keys adapters by type, so this matches other Map<Language, String> tokens.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LocalizedSummariesToken extends TypeToken<Map<Language, String>> {
}
