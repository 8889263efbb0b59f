package ro.ixsanix.restaurant.base.reports.customreports;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * A column of a custom report: the column of its SQL and the header shown.
 */
public class ColumnDef implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String name;

    private String ui;

    public String getName() {
        return name;
    }

    public String getUi() {
        return ui;
    }
}
