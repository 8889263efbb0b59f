/*
 * Holds catalog-sync configuration keyed by an alias string. It covers the endpoint URL maps for
 * fetching products and pushing products, raw materials and stock quantities, plus API keys, a
 * Gson date pattern and explicit measurement-unit mappings. It also keeps a per-alias cleanup
 * prompt flag and per-alias category exclusions. The getters return the live maps, so callers add
 * entries straight into them. The URL maps are synchronized and keep insertion order. The two
 * query methods apply defaults: cleanup is asked when an alias has no entry, and nothing is
 * excluded when an alias has no rules.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class DeverTopCatalogSyncConfigs implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * An alias missing here counts as true in isAskForCleanupBeforeExporting.
     */
    private Map<String, Boolean> askForCleanupBeforeExporting = new HashMap<String, Boolean>();


    private Map<String, String> apiKeys = new HashMap<String, String>();
    private String gsonDateFormat = "yyyy_MM_dd_HH_mm_ss_SSS";
    /**
     * Collections.synchronizedMap makes single calls thread-safe, but iterating the map still
     * requires synchronizing on it. The LinkedHashMap keeps entries in the order they were put.
     */
    private Map<String, String> getProductsUrls = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private Map<String, List<CategoriesExclusionBean>> exclusions = new HashMap<String, List<CategoriesExclusionBean>>();

    public Map<String, String> getGetProductsUrls() {
        return getProductsUrls;
    }

    private Map<String, String> pushProductsUrls = Collections.synchronizedMap(new LinkedHashMap<String, String>());
    private Map<String, String> pushRawMaterialsUrls = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public Map<String, String> getPushProductsUrls() {
        return pushProductsUrls;
    }

    public Map<String, String> getPushRawMaterialsUrls() {
        return pushRawMaterialsUrls;
    }

    public String getGsonDateFormat() {
        return gsonDateFormat;
    }

    private Map<String, String> measurementUnitsExplicitMappings = new HashMap<String, String>();

    public Map<String, String> getMeasurementUnitsExplicitMappings() {
        return measurementUnitsExplicitMappings;
    }

    private Map<String, String> pushStockQuantitiesUrls = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public Map<String, String> getPushStockQuantitiesUrls() {
        return pushStockQuantitiesUrls;
    }

    public boolean isAskForCleanupBeforeExporting(String alias) {
        Boolean value;
        if ((value = askForCleanupBeforeExporting.get(alias)) == null)
            return true;
        else
            return value;
    }

    /**
     * Section names compare case-insensitively without trimming, while categories are trimmed and
     * compared case-insensitively. Example: a rule with sectie "Bar" and categorii [" Wine "]
     * matches ("bar", "wine"). A rule with sectie "Bar" and no categories matches every category
     * in "bar".
     */
    public boolean isCategoryExcluded(String sectie, String categorie, String alias) {
        List<CategoriesExclusionBean> beanList;
        if (exclusions == null || exclusions.size() == 0)
            return false;
        if ((beanList = exclusions.get(alias)) == null || beanList.size() == 0)
            return false;

        // A match returns at once. Later rules for the same section are consulted only while no
        // listed category has matched.
        for (CategoriesExclusionBean bean : beanList) {
            if (bean.sectie.equalsIgnoreCase(sectie)) {
                // no categories listed means the whole section is excluded
                if (bean.categorii == null || bean.categorii.size() == 0)
                    return true;
                else
                    for (String cat : bean.categorii)
                        if (cat.trim().equalsIgnoreCase(categorie.trim()))
                            return true;
            }
        }
        // Reached when no rule names the section, or none of the matching rules lists the
        // category.
        return false;
    }
}
