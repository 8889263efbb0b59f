/*
 * Gson type token for a map whose values are maps from string to string.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ClientScheduleType extends TypeToken<Map<String, Map<String, String>>> {
}
