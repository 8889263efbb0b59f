package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * type token for a {@code Map<ParamKey, String>}
 */
public final class ParamMapTypeToken extends TypeToken<Map<ParamKey, String>> {
}
