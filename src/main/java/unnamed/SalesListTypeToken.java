/*
 * Gson type token for List<Sales>, used to parse JSON arrays into Sales objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.prinezo.android.foodtablet.dao.Sales;

public final class SalesListTypeToken extends TypeToken<List<Sales>> {
}
