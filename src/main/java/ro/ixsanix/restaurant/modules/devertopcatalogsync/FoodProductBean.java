/*
 * Serializable description of one catalog product for the sync payload. It carries names and
 * descriptions per language code, a parent UUID, its own UUID, a sell price and currency, an ERP
 * id, a last-update time, deleted and sell-unlisted flags, an optional recipe, EAN-13 codes and a
 * unit symbol. Nine list-of-map attribute groups are exposed only as JSON array strings. Each
 * *AsJsonLIST getter passes its list to toJson, which turns a null list into "[]" and otherwise
 * serializes with a freshly built Gson.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.ixsanix.restaurant.modules.devertopcatalogsync.recipes.RecipeBean;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

@SuppressWarnings("CanBeFinal")
public class FoodProductBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private Map<String, String> name = new HashMap<String, String>();
    private Map<String, String> description = new HashMap<String, String>();
    private String parentUUID;
    private String uuid;
    private double sellPrice;

    private String currencyCode;
    /**
     * None of these lists has an initializer or a setter in this class, so they are null here and
     * their JSON getters return "[]".
     */
    private List<Map<String, String>> filters, codes, usage, priceTags, genericAttributes;
    private List<Map<String, String>> files, related, required, menus;

    /**
     * Has no accessor in this class.
     */
    private String jsonSellItemOptions;
    /**
     * Defaults to construction time until setLastUpdated replaces it.
     */
    private Date lastUpdated = new Date();
    private int erpLocalId;
    private boolean deleted = false;
    private boolean sellUnlisted = false;
    private RecipeBean recipe;
    /**
     * Starts as an empty list. setEan13Codes replaces the reference outright, so the caller's
     * list, or null, becomes the stored value.
     */
    private List<String> ean13Codes = new ArrayList<String>();
    private String unitSymbol;

    public String getGenericAttributesAsJsonLIST() {
        return toJson(genericAttributes);
    }

    public String getFiltersAsJsonLIST() {
        return toJson(filters);
    }

    public String getCodesAsJsonLIST() {
        return toJson(codes);
    }

    public String getUsageAsJsonLIST() {
        return toJson(usage);
    }

    public String getFilesAsJsonLIST() {
        return toJson(files);
    }

    public String getRelatedAsJsonLIST() {
        return toJson(related);
    }

    public String getRequiredAsJsonLIST() {
        return toJson(required);
    }

    public String getMenusAsJsonLIST() {
        return toJson(menus);
    }

    public String getPriceTagsAsJsonLIST() {
        return toJson(priceTags);
    }

    /**
     * Builds a new Gson on every call, with the OptimizedTypeAdapterFactory registered, so the
     * exact JSON shape depends on that factory. A null list short-circuits to the literal "[]".
     */
    private static String toJson(List<Map<String, String>> listInput) {
        if (listInput == null)
            return "[]";
        else
            return new com.google.gson.GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).create().toJson(listInput);
    }

    public void addName(String naturalLanguageCode, String name) {
        this.name.put(naturalLanguageCode, name);
    }

    public void addDescription(String naturalLanguageCode, String description) {
        this.description.put(naturalLanguageCode, description);
    }

    public String getParentUUID() {
        return parentUUID;
    }

    public void setParentUUID(String parentUUID) {
        this.parentUUID = parentUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public int getErpLocalId() {
        return erpLocalId;
    }

    public void setErpLocalId(int erpLocalId) {
        this.erpLocalId = erpLocalId;
    }

    /**
     * Returns null for a language code that addName never stored.
     */
    public String getName(String naturalLanguageCode) {
        return name.get(naturalLanguageCode);
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSellUnlisted() {
        return sellUnlisted;
    }

    public void setSellUnlisted(boolean sellUnlisted) {
        this.sellUnlisted = sellUnlisted;
    }

    /**
     * Stored without a getter in this class.
     */
    public void setRecipe(RecipeBean rb) {
        this.recipe = rb;
    }

    public List<String> getEan13Codes() {
        return ean13Codes;
    }

    public void setEan13Codes(List<String> ean13Codes) {
        this.ean13Codes = ean13Codes;
    }

    /**
     * Stored without a getter in this class.
     */
    public void setUnitSymbol(String unitSymbol) {
        this.unitSymbol = unitSymbol;
    }
}
