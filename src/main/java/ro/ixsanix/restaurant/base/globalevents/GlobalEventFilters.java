package ro.ixsanix.restaurant.base.globalevents;

/**
 * What an event is about: the first element of global_event.filters.
 */
public class GlobalEventFilters {
    private int stockid;
    private int storeid;

    public int getStockid() {
        return stockid;
    }

    public int getStoreid() {
        return storeid;
    }
}
