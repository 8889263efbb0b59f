/*
 * Describes a product with code, unit, price, count limits, selected ids, localized titles and
 * descriptions, and per-role settings kept in a two-level map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProductRole;

public class RoleProduct {
   Map<Language, String> titles = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   Map<Language, String> descriptions = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   /**
    * The outer map is keyed by role, and putRoleSetting creates each inner map (setting key to
    * value) only when it is first needed.
    */
   Map<ProductRole, Map<RoleSettingKey, Object>> roleSettings = Collections.synchronizedMap(new LinkedHashMap<ProductRole, Map<RoleSettingKey, Object>>());
   public List<Integer> selectedIds = new ArrayList<Integer>();
   public String unit;
   public String code;
   public double price;
   public int minCount;
   public int maxCount;

   public final void putRoleSetting(ProductRole role, RoleSettingKey key, Object value) {
      Map<RoleSettingKey, Object> settingsMap;
      // The first setting for a role creates and stores an empty inner map, so later keys for that
      // role land in the same map.
      if ((settingsMap = (Map<RoleSettingKey, Object>)this.roleSettings.get(role)) == null) {
         settingsMap = Collections.synchronizedMap(new LinkedHashMap<RoleSettingKey, Object>());
         this.roleSettings.put(role, settingsMap);
      }

      // An existing value for the same role and key is replaced.
      settingsMap.put(key, value);
   }

   public final void putTitle(Language language, String title) {
      this.titles.put(language, title);
   }
}
