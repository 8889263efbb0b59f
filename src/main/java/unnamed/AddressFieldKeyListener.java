/*
 * Copies a text field's full contents into the shared address on every key release, then has the
 * owning panel recompute the formatted address and the mandatory-field state.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import ro.ixsanix.utils.address.AddressEditPanelField;
import ro.ixsanix.utils.address.StructuredAddress;

final class AddressFieldKeyListener extends KeyAdapter {
   private JTextField field;
   private StructuredAddress address;
   private AddressEditPanelField fieldDef;
   private AddressEditPanel owner;

   AddressFieldKeyListener(
      AddressEditPanel owner, JTextField field, StructuredAddress address, AddressEditPanelField fieldDef
   ) {
      this.owner = owner;
      this.field = field;
      this.address = address;
      this.fieldDef = fieldDef;
   }
   @Override
   public final void keyReleased(KeyEvent event) {
      // keyReleased is used so that getText already includes the character just typed.
      this.address.setField(this.fieldDef.getField(), this.field.getText());
      AddressEditPanel.refreshPanel(this.owner, this.address);
   }
}
