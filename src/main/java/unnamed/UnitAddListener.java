/*
 * Action listener that adds the text of a field as a unit through UnitsManager, then refreshes the
 * UnitsPanel and resets the field for the next entry.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

import ro.ixsanix.utils.units.gui.UnitsPanel;
import ro.prinezo.utils.noarch.Validators;

public final class UnitAddListener implements ActionListener {
	private JTextField unitField;
	private JPanel parentPanel;
	private UnitsPanel unitsPanel;

	public UnitAddListener(UnitsPanel u, JTextField tf, JPanel parent) {
		this.unitsPanel = u;
		this.unitField = tf;
		this.parentPanel = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		String unit;
		// Validators.correctString decides whether the text is accepted. Rejected text is not
		// added.
		if (Validators.correctString(unit = this.unitField.getText())) {
			UnitsManager.getInstance().addUnitSafely(unit);
			// The reload comes after the add so the panel lists the new unit.
			this.unitsPanel.reloadUnits();
			// Clearing the field and refocusing it lets the user type the next unit at once.
			this.unitField.setText("");
			this.unitField.requestFocus();
		} else {
			// On invalid input the text stays in the field, and focus returns to it for
			// correction.
			Dialogs.showMessage(this.parentPanel, DialogOption.unitateMasuraCompletati, DialogOption.nuPotContinua);
			this.unitField.requestFocus();
		}

	}
}
