/*
 * Queries and writes the global_event table over one DbConnection. The constructor prepares all
 * three statements once, and they are reused on every call, so findEvents rebinds its parameters
 * each time. findEvents returns the newest event of each distinct filter set for one topic,
 * counting only events created after a given time.
 */
package ro.ixsanix.restaurant.base.globalevents;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.DbConnection;
import unnamed.DaoBase;

public class GlobalEventsDao implements DaoBase {

    private DbConnection mConn;
    private PreparedStatement latestEventsStatement;
    public PreparedStatement lastSettlementStatement;
    public PreparedStatement insertStatement;

    public GlobalEventsDao (DbConnection conn) {
        mConn = conn;
        buildPreparedStatements();
    }


    public final List<GlobalEventResultItem> findEvents(GlobalEventTopicEnum topic, Timestamp lowerBound) throws SQLException {
        List<GlobalEventResultItem> results = new ArrayList<>();
        latestEventsStatement.setString(1, topic.name());
        latestEventsStatement.setTimestamp(2, lowerBound);
        ResultSet rs = latestEventsStatement.executeQuery();
        while (rs.next()){
            GlobalEventTopicEnum eventTopic = GlobalEventTopicEnum.valueOf(rs.getString("topic"));
            int id = rs.getInt("id");
            String filtersJson = rs.getString("filters_");
            try {
                // filters_ is filters->>0, the first array element as text. A row whose filters
                // fail to parse is printed and dropped, so the list can be shorter than the rows
                // read.
                GlobalEventFilters filters = (GlobalEventFilters) AppUtils.fromJson(filtersJson, GlobalEventFilters.class);
                results.add(new GlobalEventResultItem(id, eventTopic, filters , rs.getTimestamp("created_at")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        rs.close();
        return results;
    }


    @Override
    public void buildPreparedStatements() {
        insertStatement = mConn.prepareStatement("insert into global_event(topic, operation_type, created_at, filters, payload) values (?,?,?,?,?)");
        // Only the topic is a parameter, because the operation type is fixed in the SQL. At most
        // one row comes back: the newest created_at.
        lastSettlementStatement = mConn.prepareStatement("select created_at from global_event where topic = ? and operation_type = '" + GlobalEventOperationTypeEnum.SETTLEMENT.name() + "' order by created_at desc limit 1");
        // rank() numbers rows per topic and filters, newest first, so pos = 1 keeps each group's
        // latest event. Events tied on that created_at all get rank 1, and all of them are
        // returned.
        latestEventsStatement = mConn.prepareStatement("select filters->>0 as filters_, ss.* from ( select * , rank() over (partition by topic, filters order by created_at desc) as pos from global_event where topic = ? and created_at > ? ) as ss where pos = 1 ");
    }
}
