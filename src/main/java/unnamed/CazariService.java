package unnamed;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The hotel stays (cazari), in the calling thread's transaction.
 */
public class CazariService {
	private static CazariService instance;

	public static synchronized CazariService getInstance() {
		if(instance == null)
			instance = new CazariService();
		return instance;
	}

	/**
	 * @param filters FilterKeys.DATE_FROM / DATE_TO, and optionally "Camera" (the room), "Nume", "Adresa" (parts of them)
	 * @return the stays overlapping the period, as rows {nume, act, adresa, perioada, camera, tarif}
	 */
	public Vector findCazari(Hashtable filters) {
		String sql = "select nume, act, adresa, to_char(data_start, 'DD.MM.YYYY') || ' - ' || to_char(data_stop, 'DD.MM.YYYY'), camera, "
				+ "to_char(tarif, 'FM9999999990.00') from cazari where data_start <= ? and data_stop >= ?";
		Vector params = new Vector();
		params.add(new Timestamp(((Date) filters.get(FilterKeys.DATE_TO)).getTime()));
		params.add(new Timestamp(((Date) filters.get(FilterKeys.DATE_FROM)).getTime()));
		if(filters.get("Camera") != null) {
			sql += " and camera = ?";
			params.add(filters.get("Camera"));
		}
		if(filters.get("Nume") != null) {
			sql += " and nume ilike '%' || ? || '%'";
			params.add(filters.get("Nume"));
		}
		if(filters.get("Adresa") != null) {
			sql += " and adresa ilike '%' || ? || '%'";
			params.add(filters.get("Adresa"));
		}
		try {
			return TransactionManager.getInstance().getConnection().queryRows(sql + " order by data_start, nume", params.toArray());
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
