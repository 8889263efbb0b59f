/*
 * Lets Gson read a JSON array as a list of ErpSapByRpssEanCode.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssEanCode;

public final class EanCodeListTypeToken extends TypeToken<List<ErpSapByRpssEanCode>> {
}
