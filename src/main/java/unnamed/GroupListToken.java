/*
 * Carries the generic type List<ProductGroup> for Gson adapter lookup and parsing.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class GroupListToken extends TypeToken<List<ProductGroup>> {
}
