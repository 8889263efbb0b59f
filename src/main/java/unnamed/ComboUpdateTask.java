/*
 * Does the same combo-to-address write as ComboActionListener, but as a task queued once per combo
 * box after the panel is built, so each initial selection reaches the address.
 */
package unnamed;

import javax.swing.JComboBox;

import ro.ixsanix.utils.address.AddressEditPanelField;

final class ComboUpdateTask implements Runnable {
   private JComboBox combo;
   private AddressEditPanelField fieldDef;
   private AddressEditPanel owner;

   ComboUpdateTask(AddressEditPanel owner, JComboBox combo, AddressEditPanelField fieldDef) {
      this.owner = owner;
      this.combo = combo;
      this.fieldDef = fieldDef;
   }
   @Override
   public final void run() {
      AddressEditPanel.applyComboSelection(this.owner, this.combo, this.fieldDef);
   }
}
