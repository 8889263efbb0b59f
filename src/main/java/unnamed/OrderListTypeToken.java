/*
 * Captures the generic type List of Order so Gson can deserialize JSON arrays.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.livrariordersimport.Order;

public final class OrderListTypeToken extends TypeToken<List<Order>> {
}
