/*
 * Kinds of global-event operation; SETTLEMENT is the only value.
 */
package ro.ixsanix.restaurant.base.globalevents;

public enum GlobalEventOperationTypeEnum {
    SETTLEMENT
}
