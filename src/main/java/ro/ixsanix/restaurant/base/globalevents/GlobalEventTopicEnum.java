package ro.ixsanix.restaurant.base.globalevents;

/**
 * Topics a global event can carry; STOCK_QUANTITY is the only one.
 */
public enum GlobalEventTopicEnum {
    STOCK_QUANTITY
}
