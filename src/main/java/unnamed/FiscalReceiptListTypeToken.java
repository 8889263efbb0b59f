/*
 * Lets Gson read a JSON array as a list of FiscalReceiptInfo objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.livrariordersimport.FiscalReceiptInfo;

public final class FiscalReceiptListTypeToken extends TypeToken<List<FiscalReceiptInfo>> {
}
