/*
 * Carries Map<Language, String>, used for ItemJson's descriptions in ItemJsonAdapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class LocalizedDescriptionsToken extends TypeToken<Map<Language, String>> {
}
