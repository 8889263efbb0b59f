/*
 * Captures the generic type List<AddressEditPanelField> as a Gson TypeToken, keeping the element
 * type that erasure would drop.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.utils.address.AddressEditPanelField;

public final class AddressEditPanelListTypeToken extends TypeToken<List<AddressEditPanelField>> {
}
