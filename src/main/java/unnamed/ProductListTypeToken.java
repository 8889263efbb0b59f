/*
 * Gives Gson the generic type List of OnlineShopProductImportBean, which a plain Class object
 * cannot express.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportBean;

public final class ProductListTypeToken extends TypeToken<List<OnlineShopProductImportBean>> {
}
