/*
 * Serializable description of one food category in the catalog-sync payload. It holds names and
 * descriptions per language code, a department code, a VAT value, a bulk-weight flag and its list
 * of FoodProductBean items. It also has a UUID, a local ERP id, an ordering number, a last-update
 * time and deleted/sell-unlisted flags. Several fields have only a setter or adder and no getter
 * in this class. Products are added by mutating the list from getItems.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class FoodCategoryBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Keyed by language code; addName with a code already present replaces the earlier name.
     */
    private Map<String, String> name = new HashMap<String, String>();
    private Map<String, String> description = new HashMap<String, String>();
    private String departmentCode;
    private boolean bulkWeight;
    /**
     * Starts empty and is returned by reference, so products appended through getItems become part
     * of this category.
     */
    private List<FoodProductBean> items = new ArrayList<FoodProductBean>();
    private String uuid;
    /**
     * Defaults to the moment the bean is constructed until setLastUpdated replaces it.
     */
    private Date lastUpdated = new Date();
    private int vat;
    private int erpLocalId;
    private int nrOrdine;
    private boolean deleted = false;
    /**
     * Has no setter or getter in this class, so it stays false here.
     */
    private boolean sellUnlisted = false;

    public List<FoodProductBean> getItems() {
        return items;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setBulkWeight(boolean bulkWeight) {
        this.bulkWeight = bulkWeight;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }

    /**
     * Stores or overwrites the name for one language code; several codes can coexist.
     */
    public void addName(String naturalLanguageCode, String name) {
        this.name.put(naturalLanguageCode, name);
    }

    public void addDescription(String naturalLanguageCode, String description) {
        this.description.put(naturalLanguageCode, description);
    }

    public String getUuid() {
        return uuid;
    }

    public int getErpLocalId() {
        return erpLocalId;
    }

    public void setErpLocalId(int erpLocalId) {
        this.erpLocalId = erpLocalId;
    }

    public int getNrOrdine() {
        return nrOrdine;
    }

    public void setNrOrdine(int nrOrdine) {
        this.nrOrdine = nrOrdine;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
