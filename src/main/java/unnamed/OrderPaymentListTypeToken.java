/*
 * Captures the generic type List of OrderPayment so Gson can deserialize payment arrays.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.livrariordersimport.OrderPayment;

public final class OrderPaymentListTypeToken extends TypeToken<List<OrderPayment>> {
}
