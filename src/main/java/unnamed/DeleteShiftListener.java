/*
 * Handles the delete action of the shift panel: after a yes on the confirmation it deletes the
 * shift being edited from the database and from the panel's shift list, then empties the edit
 * fields and redraws the panel.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import ro.ixsanix.pontaj.gui.PontajShiftPanel;
import ro.prinezo.utils.noarch.Logger;

/**
 * Deletes the shift being edited.
 */
public class DeleteShiftListener implements ActionListener {
	private final PontajShiftPanel panel;
	private final Component parent;

	public DeleteShiftListener(PontajShiftPanel panel, Component parent) {
		this.panel = panel;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ShiftRecord shift = PontajShiftPanel.getToEdit(panel);
		// Nothing being edited, or a no on the confirmation, leaves everything unchanged.
		if(shift == null || !Dialogs.confirm(parent, "Stergeti intervalul?", DialogOption.confirmare))
			return;
		try {
			shift.delete();
			PontajShiftPanel.getShiftsOf(panel).remove(shift);
		} catch (SQLException ex) {
			Logger.logException(this, ex);
		}
		// Runs even when the delete threw, after the error is logged.
		PontajShiftPanel.fillFields(panel, null);
		panel.refresh();
	}
}
