/*
 * Lets Gson read a JSON array as a list of FacturaByOrder.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.livrariordersimport.FacturaByOrder;

public final class FacturaListTypeToken extends TypeToken<List<FacturaByOrder>> {
}
