/*
 * Captures the generic type Map<AddressFieldType, String> for Gson, which erasure would otherwise
 * lose.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import ro.ixsanix.utils.address.AddressFieldType;

public final class AddressFieldMapTypeToken extends TypeToken<Map<AddressFieldType, String>> {
}
