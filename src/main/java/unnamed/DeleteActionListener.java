/*
 * Action listener that forwards every action it receives to the given panel's onDelete.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.utils.gui.table.AbstractAddEditPanel;

public final class DeleteActionListener implements ActionListener {
	private final AbstractAddEditPanel panel;

	public DeleteActionListener(AbstractAddEditPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onDelete();
	}
}
