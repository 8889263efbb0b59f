/*
 * An immutable record of one global event, set once in the constructor: its id and topic as public
 * fields, and its filters and creation time through getters.
 */
package ro.ixsanix.restaurant.base.globalevents;

import java.sql.Timestamp;

public class GlobalEventResultItem {
    public final int id;
    public final GlobalEventTopicEnum topic;
    private final GlobalEventFilters filters;
    private final Timestamp createAt;

    public GlobalEventResultItem(int id, GlobalEventTopicEnum topic, GlobalEventFilters filters, Timestamp createAt) {
        this.id = id;
        this.topic = topic;
        this.filters = filters;
        this.createAt = createAt;
    }

    public GlobalEventFilters getFilters() {
        return filters;
    }

    public Timestamp getCreateAt() {
        return createAt;
    }
}
