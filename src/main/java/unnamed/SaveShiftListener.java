/*
 * Reads the start and stop fields of a PontajShiftPanel as HH:mm, shows a message and stops when
 * either fails to parse, and otherwise fills and saves the shift with the panel's tip. If saving
 * fails, it shows the database error and returns early.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.Date;

import ro.ixsanix.pontaj.gui.PontajShiftPanel;
import ro.prinezo.utils.noarch.Logger;

/**
 * Saves the start and stop typed: a new shift, or the one being edited.
 */
public class SaveShiftListener implements ActionListener {
	private final PontajShiftPanel panel;
	private final Component parent;

	public SaveShiftListener(PontajShiftPanel panel, Component parent) {
		this.panel = panel;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Date start = DateFormats.parse(PontajShiftPanel.getStartField(panel).getText(), "HH:mm");
		Date stop = DateFormats.parse(PontajShiftPanel.getStopField(panel).getText(), "HH:mm");
		if(start == null || stop == null) {
			Dialogs.showMessage(parent, "Orele se scriu HH:mm", DialogOption.nuPotContinua);
			return;
		}
		ShiftRecord shift = PontajShiftPanel.getToEdit(panel);
		if(shift == null)
			shift = new ShiftRecord();
		shift.start = start;
		shift.stop = stop;
		try {
			// Checked before saving so that only a shift whose id was zero beforehand is appended
			// to the panel's list, and an edited shift is not listed twice.
			boolean added = shift.id == 0;
			shift.save(PontajShiftPanel.getTip(panel));
			if(added)
				PontajShiftPanel.getShiftsOf(panel).add(shift);
		} catch (SQLException ex) {
			Logger.logException(this, ex);
			Dialogs.showMessage(parent, "Intervalul nu a fost salvat: " + ex.getMessage(), DialogOption.operatieEsuata);
			return;
		}
		// Reached only after a successful save; on a failure the typed values stay in the fields
		// for another try.
		PontajShiftPanel.fillFields(panel, null);
		panel.refresh();
	}
}
