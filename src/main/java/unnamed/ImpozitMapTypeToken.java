/*
 * Gson type token for a map from ImpozitComponents keys to Double values, needed because generic
 * types are erased at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import ro.ixsanix.restaurant.base.ImpozitComponents;

public final class ImpozitMapTypeToken extends TypeToken<Map<ImpozitComponents, Double>> {
}
