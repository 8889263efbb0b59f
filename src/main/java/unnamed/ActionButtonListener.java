/*
 * Runs a field definition's button action against the panel's shared address. It then queues a
 * task that copies the changed values back into the panel's text fields and recomputes the
 * formatted address.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ro.ixsanix.utils.address.ActionButtonInterface;
import ro.ixsanix.utils.address.AddressEditPanelField;
import ro.ixsanix.utils.address.StructuredAddress;

final class ActionButtonListener implements ActionListener {
   private ActionButtonInterface action;
   /**
    * These are package-visible because UpdateOtherFieldsTask reads the address, the field
    * definition and the owner after the action has run.
    */
   final StructuredAddress address;
   final AddressEditPanelField fieldDef;
   final AddressEditPanel owner;

   ActionButtonListener(
      AddressEditPanel owner, ActionButtonInterface action, StructuredAddress address, AddressEditPanelField fieldDef
   ) {
      this.owner = owner;
      this.action = action;
      this.address = address;
      this.fieldDef = fieldDef;
   }
   @Override
   public final void actionPerformed(ActionEvent e) {
      this.action.doAction(this.address);
      SwingUtilities.invokeLater(new UpdateOtherFieldsTask(this));
   }
}
