/*
 * Handles the popup's delete item: it hides the popup, deletes the entry and commits in the
 * thread's transaction, then reloads the entries list of the listener's owner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JPopupMenu;

import ro.ixsanix.pontaj.gui.IntrariClienti;
import ro.prinezo.utils.noarch.Logger;

/**
 * Deletes the client entry chosen in the popup of the entries list.
 */
public class ClientDeleteAction implements ActionListener {
	private final IntrariClientiPopupListener listener;
	private final ClientEntry entry;
	private final JPopupMenu popup;

	public ClientDeleteAction(IntrariClientiPopupListener listener, ClientEntry entry, JPopupMenu popup) {
		this.listener = listener;
		this.entry = entry;
		this.popup = popup;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		popup.setVisible(false);
		TransactionManager db = TransactionManager.getInstance();
		// On an SQLException nothing is committed and the error is only logged, but the list is
		// still reloaded.
		try {
			ClientManager.getInstance().deleteEntry(entry.id);
			db.commit();
		} catch (SQLException ex) {
			Logger.logException(this, ex);
		} finally {
			// release() runs whether or not the delete succeeded.
			db.release();
		}
		IntrariClienti.reload(listener.owner);
	}
}
