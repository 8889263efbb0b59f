package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import ro.ixsanix.pontaj.gui.PontajShiftPanel;

/**
 * A click on a shift puts it in the fields, for editing.
 */
public class ShiftMouseListener extends MouseAdapter {
	private final PontajShiftPanel panel;

	public ShiftMouseListener(PontajShiftPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = ((JTable) e.getSource()).rowAtPoint(e.getPoint());
		if(row >= 0)
			PontajShiftPanel.fillFields(panel, (ShiftRecord) PontajShiftPanel.getTableModel(panel).getRow(row));
	}
}
