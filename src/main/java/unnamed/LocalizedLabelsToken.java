/*
 * Carries Map<Language, String>, so Gson can build an adapter for it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LocalizedLabelsToken extends TypeToken<Map<Language, String>> {
}
