package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.ecr_online_native.newecr.gui.AbstractListPanelImpl;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

/**
 * The mouse on a list: a right click selects the row and shows the list's popup menu, when it has one.
 */
public class TableMouseListener extends MouseAdapter {
	private final AbstractListPanel panel;

	public TableMouseListener(AbstractListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		popup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		popup(e);
	}

	private void popup(MouseEvent e) {
		if (!e.isPopupTrigger() || !(panel instanceof AbstractListPanelImpl))
			return;
		int row = panel.table.rowAtPoint(e.getPoint());
		if (row >= 0)
			panel.table.setRowSelectionInterval(row, row);
		((AbstractListPanelImpl) panel).createPopupMenu().show(panel.table, e.getX(), e.getY());
	}
}
