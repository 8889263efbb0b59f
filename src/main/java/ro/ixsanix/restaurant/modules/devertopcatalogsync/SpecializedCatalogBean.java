/*
 * Carries the identity and labels of one section's catalog and of the catalog's top level node,
 * all set through setters. Only uuid, topLevelNodeUUID, erpLocalId and catalogLabel can be read
 * back here. The descriptions, the node label and lastUpdated are only ever set.
 */
package ro.ixsanix.restaurant.modules.devertopcatalogsync;

import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * The catalog of a section and its top level node.
 */
public class SpecializedCatalogBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Identifies the catalog itself, separately from topLevelNodeUUID, which identifies its top
     * node.
     */
    private String uuid;
    private String topLevelNodeUUID;
    /**
     * Because this is an int, it reads 0 until setErpLocalId is called.
     */
    private int erpLocalId;
    private String catalogLabel;
    private String catalogDescription;
    private String topLevelNodeLabel;
    private String topLevelNodeDescription;
    /**
     * Starts as the moment the bean is created, so an unset value holds the construction time
     * rather than null.
     */
    private Date lastUpdated = new Date();

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTopLevelNodeUUID() {
        return topLevelNodeUUID;
    }

    public void setTopLevelNodeUUID(String topLevelNodeUUID) {
        this.topLevelNodeUUID = topLevelNodeUUID;
    }

    public int getErpLocalId() {
        return erpLocalId;
    }

    public void setErpLocalId(int erpLocalId) {
        this.erpLocalId = erpLocalId;
    }

    public String getCatalogLabel() {
        return catalogLabel;
    }

    public void setCatalogLabel(String catalogLabel) {
        this.catalogLabel = catalogLabel;
    }

    public void setCatalogDescription(String catalogDescription) {
        this.catalogDescription = catalogDescription;
    }

    public void setTopLevelNodeLabel(String topLevelNodeLabel) {
        this.topLevelNodeLabel = topLevelNodeLabel;
    }

    public void setTopLevelNodeDescription(String topLevelNodeDescription) {
        this.topLevelNodeDescription = topLevelNodeDescription;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
