/*
 * Deletes the user_log rows selected in the report after the user confirms their count, in a
 * single transaction, then reloads the report.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import ro.ixsanix.users.gui.UserLogReport;
import ro.prinezo.android.foodtablet.dao.User_log;
import ro.prinezo.utils.noarch.Logger;

/**
 * Deletes the user_log entries selected in the report.
 */
public class DeleteUserLogListener implements ActionListener {
	private final UserLogReport report;
	private final Component parent;

	public DeleteUserLogListener(UserLogReport report, Component parent) {
		this.report = report;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] rows = report.table.getSelectedRows();
		if(rows.length == 0 || !Dialogs.confirm(parent, "Stergeti " + rows.length + " inregistrari?", DialogOption.confirmare))
			return;
		// The deletes for all selected rows share this thread's transaction and are committed
		// once, after the loop; the release in finally runs on success and on failure.
		TransactionManager db = TransactionManager.getInstance();
		try {
			for(int row : rows)
				CardUserRegistry.getInstance().deleteUserLog(((User_log) report.tm.getRow(row)).getId());
			db.commit();
		} catch (SQLException ex) {
			Logger.logException(this, ex);
		} finally {
			db.release();
		}
		// Reloads whether or not the deletes were committed.
		report.reload();
	}
}
