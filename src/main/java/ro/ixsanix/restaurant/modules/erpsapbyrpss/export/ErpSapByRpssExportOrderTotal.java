/*
 * Builds an order's totals from VAT-inclusive amounts. Each amount is split into its net and VAT
 * parts by the VAT quota percentage, and each result is rounded to two decimals.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.MathUtils;

public class ErpSapByRpssExportOrderTotal implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private double vatIncludedTotal;
    private double vatExclusiveTotal;
    /**
     * Maps each VAT percentage to the VAT accumulated for it.
     */
    private Map<Integer,Double> vatValuePerQuota;

    public ErpSapByRpssExportOrderTotal() {
        this.vatValuePerQuota = new HashMap<>();
    }

    public double getVatIncludedTotal() {
        return vatIncludedTotal;
    }

    public double getVatExclusiveTotal() {
        return vatExclusiveTotal;
    }



    public void addValue(int quota, double value) {
        // Dividing by 100.0 avoids integer division; for example, quota 19 and value 119.00 give
        // 119 / 1.19 = 100.00 net and 19.00 VAT.
        double vatExcluded = MathUtils.round(value / (1.0 + quota/100.0),2);
        double vatTotal = MathUtils.round( value - vatExcluded ,2);
        vatIncludedTotal += value;
        // Each total is rounded after every addition, so it can differ by cents from rounding the
        // exact sum once.
        vatIncludedTotal = MathUtils.round(vatIncludedTotal, 2);
        vatExclusiveTotal += vatExcluded;
        vatExclusiveTotal = MathUtils.round(vatExclusiveTotal, 2);
        double existingValue = vatValuePerQuota.getOrDefault(quota,0.0);
        existingValue += vatTotal;
        existingValue = MathUtils.round(existingValue,2);
        vatValuePerQuota.put(quota, existingValue);
    }

    /**
     * Call this before addValue: it puts 0.0 for each listed quota, so those quotas appear even
     * with no items, and it would overwrite any amounts already added.
     */
    public void initializeOrderTotalsPerVatWithZeroes(List<Integer> allVatQuotas) {
        for (Integer vatQuota : allVatQuotas) {
            vatValuePerQuota.put(vatQuota,0.0);
        }
    }
}
