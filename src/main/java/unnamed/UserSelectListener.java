/*
 * Stores one card user's id as the dialog's selection when the action fires, then disposes the
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UserSelectListener implements ActionListener {
	private UserSelectDialog dialog;
	private CardUser user;

	UserSelectListener(UserSelectDialog dialog, CardUser user) {
		this.dialog = dialog;
		this.user = user;
	}

	@Override public final void actionPerformed(ActionEvent e) {
		dialog.selected = user.id;
		dialog.dispose();
	}
}
