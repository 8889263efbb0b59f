/*
 * Forwards each combo-box action to the owning panel, which writes the newly selected item into
 * the address and recomputes the formatted address and the mandatory state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import ro.ixsanix.utils.address.AddressEditPanelField;

final class ComboActionListener implements ActionListener {
   private JComboBox combo;
   private AddressEditPanelField fieldDef;
   private AddressEditPanel owner;

   ComboActionListener(AddressEditPanel owner, JComboBox combo, AddressEditPanelField fieldDef) {
      this.owner = owner;
      this.combo = combo;
      this.fieldDef = fieldDef;
   }
   @Override
   public final void actionPerformed(ActionEvent e) {
      AddressEditPanel.applyComboSelection(this.owner, this.combo, this.fieldDef);
   }
}
