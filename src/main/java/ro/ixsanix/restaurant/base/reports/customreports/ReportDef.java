/*
 * Describes one custom report by its name and its list of column definitions, and can be
 * serialized. Two transient fields hold where its SQL template lives, and they are filled only
 * through their setters.
 */
package ro.ixsanix.restaurant.base.reports.customreports;

import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ReportDef implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private List<ColumnDef> columns;

    private String name;

    public String getName() {
        return name;
    }

    public List<ColumnDef> getColumns() {
        return columns;
    }


    // non serializable
    private transient String sqlTemplateFilename;
    /**
     * Being transient like the field above, both paths are not serialized and read back as null
     * until the setters are called again.
     */
    private transient String relativePathToReportsRoot;

    public String getSqlTemplateFilename() {
        return sqlTemplateFilename;
    }

    public void setSqlTemplateFilename(String sqlTemplateFilename) {
        this.sqlTemplateFilename = sqlTemplateFilename;
    }

    public String getRelativePathToReportsRoot() {
        return relativePathToReportsRoot;
    }

    public void setRelativePathToReportsRoot(String relativePathToReportsRoot) {
        this.relativePathToReportsRoot = relativePathToReportsRoot;
    }

    @Override
    public String toString() {
        // Returns the name as stored, so this is null when no name was set.
        return name;
    }
}
