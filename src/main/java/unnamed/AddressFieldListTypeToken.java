/*
 * Captures List<AddressFieldType> as a Gson TypeToken, keeping the element type that erasure
 * drops.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.utils.address.AddressFieldType;

public final class AddressFieldListTypeToken extends TypeToken<List<AddressFieldType>> {
}
