/*
 * Pairs a raw material's local ERP id with its remote UUID, name and unit symbol. The bean is
 * built either by the all-fields constructor or empty and then filled through setters.
 * RawMaterialCatalogBean collects these beans.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync.rawmaterials;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * A stock item used in recipes.
 */
public class RawMaterialBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private int erpLocalId;
    /**
     * Stays null until assigned, whereas erpLocalId defaults to 0.
     */
    private String remoteUUID;
    private String name;
    private String um;

    /**
     * Leaves every field at its default; the values then come from the setters.
     */
    public RawMaterialBean() {
    }

    public RawMaterialBean(int erpLocalId, String remoteUUID, String name, String um) {
        this.erpLocalId = erpLocalId;
        this.remoteUUID = remoteUUID;
        this.name = name;
        this.um = um;
    }

    public int getErpLocalId() {
        return erpLocalId;
    }

    public void setErpLocalId(int erpLocalId) {
        this.erpLocalId = erpLocalId;
    }

    public String getRemoteUUID() {
        return remoteUUID;
    }

    public void setRemoteUUID(String remoteUUID) {
        this.remoteUUID = remoteUUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUm() {
        return um;
    }

    public void setUm(String um) {
        this.um = um;
    }
}
