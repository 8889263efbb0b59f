/*
 * Maps rows of pontaj_shifts to an id with start and stop times. It loads every row of one type in
 * start order, and inserts, updates or deletes one row. Each method works on the calling thread's
 * TransactionManager session through prepare and releases it at the end, which returns the
 * connection to the pool.
 */
package unnamed;

import static unnamed.TransactionManager.prepare;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Date;
import java.util.Vector;

/**
 * An interval of the day (pontaj_shifts), of a type: 1 the shifts of the schedule plan, 2 the rules (breaks).
 */
public class ShiftRecord {
	public int id;
	public Date start;
	public Date stop;

	public static Vector<ShiftRecord> load(int tip) {
		Vector<ShiftRecord> shifts = new Vector<>();
		try (PreparedStatement ps = prepare("select * from pontaj_shifts where tip = ? order by ora_start")) {
			ps.setInt(1, tip);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				ShiftRecord s = new ShiftRecord();
				s.id = rs.getInt("id");
				s.start = rs.getTime("ora_start");
				s.stop = rs.getTime("ora_stop");
				shifts.add(s);
			}
		} catch (SQLException e) {
			// Errors surface unchecked, so callers of load need no SQLException handling.
			throw new IllegalStateException(e);
		} finally {
			TransactionManager.getInstance().release();
		}
		return shifts;
	}

	/**
	 * Adds the interval (id 0) or changes it, committed.
	 */
	public void save(int tip) throws SQLException {
		TransactionManager db = TransactionManager.getInstance();
		// One statement serves both cases: parameter 3 is tip for an insert and the id for an
		// update, and returning id lets both refresh the field, e.g. a new row gives id its
		// generated value.
		try (PreparedStatement ps = id == 0 ? prepare("insert into pontaj_shifts (ora_start, ora_stop, tip) values (?, ?, ?) returning id")
				: prepare("update pontaj_shifts set ora_start = ?, ora_stop = ? where id = ? returning id")) {
			ps.setTime(1, new Time(start.getTime()));
			ps.setTime(2, new Time(stop.getTime()));
			ps.setInt(3, id == 0 ? tip : id);
			ResultSet rs = ps.executeQuery();
			rs.next();
			id = rs.getInt(1);
			db.commit();
		} finally {
			db.release();
		}
	}

	public void delete() throws SQLException {
		TransactionManager db = TransactionManager.getInstance();
		try (PreparedStatement ps = prepare("delete from pontaj_shifts where id = ?")) {
			ps.setInt(1, id);
			ps.execute();
			db.commit();
		} finally {
			db.release();
		}
	}
}
