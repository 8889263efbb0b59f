/*
 * Describes one closed order for the SAP export: its identifiers, close date, cui, totals, sale
 * lines and payments. The totals object and both lists are created with the order and exposed only
 * through getters. Callers therefore fill them in place rather than replacing them.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ErpSapByRpssExportOrder implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private UUID orderUUID;
    /**
     * A boxed Integer, so it stays null when no id was set.
     */
    private Integer deverOrderId;
    private Date closeDate;
    private String cui;
    /**
     * Created up front, so getOrderTotals never returns null and callers write the totals into
     * this instance.
     */
    private ErpSapByRpssExportOrderTotal orderTotals = new ErpSapByRpssExportOrderTotal();
    /**
     * Both lists start empty. An order with no lines or no payments keeps an empty list, not null.
     */
    private List<ErpSapByRpssExportSaleItem> saleItems = new ArrayList<>();
    private List<ErpSapByRpssExportPayment> payments = new ArrayList<>();

    public void setOrderUUID(UUID orderUUID) {
        this.orderUUID = orderUUID;
    }

    public Integer getDeverOrderId() {
        return deverOrderId;
    }

    public void setDeverOrderId(Integer deverOrderId) {
        this.deverOrderId = deverOrderId;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public void setCui(String cui) {
        this.cui = cui;
    }

    public ErpSapByRpssExportOrderTotal getOrderTotals() {
        return orderTotals;
    }

    public List<ErpSapByRpssExportSaleItem> getSaleItems() {
        return saleItems;
    }

    public List<ErpSapByRpssExportPayment> getPayments() {
        return payments;
    }
}
