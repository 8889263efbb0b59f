/*
 * Turns a User_log into cell text (user's full name, date and time with seconds, operation type),
 * shared by the Excel export, the printed report and this read-only table model.
 */
package unnamed;

import java.util.Vector;

import ro.prinezo.android.foodtablet.dao.User_log;
import ro.prinezo.utils.noarch.Formatters;

/**
 * The cells of a user_log entry: user, date, operation.
 */
public class UserLogRowAdapter implements EditableTableModel {
	static String cell(User_log l, int column) {
		switch(column) {
			case 0:
				return l.getId_user().getNume_prenume();
			case 1:
				return Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(l.getData_ora());
			// Any column but 0 or 1 lands here, so an out-of-range index gives the operation text.
			default:
				return l.getTip_operatie();
		}
	}

	@Override
	public Object getValue(int row, int column, Vector rows) {
		return cell((User_log) rows.elementAt(row), column);
	}

	@Override
	public void setValue(Object value, int row, int column, Vector rows) {
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
