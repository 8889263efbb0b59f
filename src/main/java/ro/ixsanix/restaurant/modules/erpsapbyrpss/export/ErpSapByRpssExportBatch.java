/*
 * Groups the orders of one point of sale under its store for sending. pos and store are set once,
 * and orders are appended through the live list that getOrders returns.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * The sales of one POS of a store, sent to SAP.
 */
public class ErpSapByRpssExportBatch implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String pos;
    private String store;
    /**
     * Never null; an empty list means a batch with no orders.
     */
    private List<ErpSapByRpssExportOrder> orders = new ArrayList<>();

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public List<ErpSapByRpssExportOrder> getOrders() {
        return orders;
    }
}
