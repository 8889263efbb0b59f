/*
 * Serializable holder for one category code and name, with a getter and setter for each. Both
 * fields start with the preset values below.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ErpSapByRpssCategory implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private String CATEGORY_CODE; // "L001"
    private String CATEGORY_NAME; // "Grup de materiale produse comerciale"

    {
        // These values apply to each newly constructed instance and stay until the setters
        // overwrite them.
        CATEGORY_CODE = "L001";
        CATEGORY_NAME = "Grup de materiale produse comerciale";
    }

    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String CATEGORY_CODE) {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }
}
