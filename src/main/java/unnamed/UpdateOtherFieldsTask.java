/*
 * Runs after a button action has changed the address. It copies the values of the definition's
 * listed other fields into their text fields, then refreshes the panel's formatted address and
 * mandatory state.
 */
package unnamed;

import javax.swing.JTextField;

import ro.ixsanix.utils.address.AddressFieldType;

final class UpdateOtherFieldsTask implements Runnable {
   private ActionButtonListener listener;

   UpdateOtherFieldsTask(ActionButtonListener listener) {
      this.listener = listener;
   }
   @Override
   public final void run() {
      for (AddressFieldType fieldType : this.listener.fieldDef.getUpdateOtherFields()) {
         JTextField component;
         // Fields with no text field, such as combo-backed ones, and fields with no value are
         // skipped, so the old text stays.
         if ((component = this.listener.owner.fieldsMap.get(fieldType)) != null) {
            String value;
            if ((value = this.listener.address.getField(fieldType)) != null) {
               component.setText(value);
            }
         }
      }

      AddressEditPanel.refreshPanel(this.listener.owner, this.listener.address);
   }
}
