/*
 * A Gson type token that carries the generic type List of ErpSapByRpssPrice.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssPrice;

public final class PriceListAdapter extends TypeToken<List<ErpSapByRpssPrice>> {
}
