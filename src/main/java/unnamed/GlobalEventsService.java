package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;

import ro.ixsanix.restaurant.base.globalevents.GlobalEventOperationTypeEnum;
import ro.ixsanix.restaurant.base.globalevents.GlobalEventResultItem;
import ro.ixsanix.restaurant.base.globalevents.GlobalEventTopicEnum;
import ro.ixsanix.restaurant.base.globalevents.GlobalEventsDao;

/**
 * The events of a topic since the last sync, and the sync marks (SETTLEMENT events), in the calling thread's transaction.
 */
public class GlobalEventsService {
	private static GlobalEventsService instance;

	public static synchronized GlobalEventsService getInstance() {
		if (instance == null)
			instance = new GlobalEventsService();
		return instance;
	}

	private static GlobalEventsDao dao() {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		GlobalEventsDao dao;
		while ((dao = (GlobalEventsDao) tm.getDao(GlobalEventsDao.class, conn)) == null)
			tm.registerDao(GlobalEventsDao.class.getName(), conn);
		return dao;
	}

	/**
	 * @return the time of the last sync of the topic, the epoch when there was none
	 */
	public Timestamp getLastSyncTime(GlobalEventTopicEnum topic) throws SQLException {
		GlobalEventsDao dao = dao();
		dao.lastSettlementStatement.setString(1, topic.name());
		try (ResultSet rs = dao.lastSettlementStatement.executeQuery()) {
			return rs.next() ? rs.getTimestamp(1) : new Timestamp(0);
		}
	}

	/**
	 * @return the latest event of each filter of the topic, after the time
	 */
	public List<GlobalEventResultItem> getEventsAfter(GlobalEventTopicEnum topic, Timestamp time) throws SQLException {
		return dao().findEvents(topic, time);
	}

	public void setLastSyncTime(GlobalEventTopicEnum topic, Timestamp time) throws SQLException {
		GlobalEventsDao dao = dao();
		dao.insertStatement.setString(1, topic.name());
		dao.insertStatement.setString(2, GlobalEventOperationTypeEnum.SETTLEMENT.name());
		dao.insertStatement.setTimestamp(3, time);
		dao.insertStatement.setNull(4, Types.OTHER);
		dao.insertStatement.setNull(5, Types.OTHER);
		dao.insertStatement.execute();
	}
}
