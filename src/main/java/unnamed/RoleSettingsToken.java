/*
 * Carries the nested type Map<ProductRole, Map<RoleSettingKey, Object>> for Gson adapter lookup.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import ro.prinezo.utils.noarch.ProductRole;

public final class RoleSettingsToken extends TypeToken<Map<ProductRole, Map<RoleSettingKey, Object>>> {
}
