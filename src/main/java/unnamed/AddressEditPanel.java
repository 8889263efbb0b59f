/*
 * Builds a Swing form for one StructuredAddress from a header's list of field definitions and
 * keeps the address and the form in step. Text fields and combo boxes write into the address
 * through key and action listeners, which then call refreshAddress. That rebuilds the formatted
 * full address and reports whether every mandatory field is filled. Buttons run pluggable actions
 * on the same address. The constructor builds everything in one pass, and combo selections are
 * pushed into the address afterwards as tasks on the event thread.
 */
package unnamed;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.address.ActionButtonInterface;
import ro.ixsanix.utils.address.AddressEditPanelField;
import ro.ixsanix.utils.address.AddressEditPanelHeader;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

public final class AddressEditPanel extends JPanel {
   /**
    * Every listener and task created in buildFields mutates this one shared instance.
    */
   StructuredAddress address;
   /**
    * Only text fields are registered here, keyed by the field they edit; combo-backed fields have
    * no entry, so looking them up returns null.
    */
   Map<AddressFieldType, JTextField> fieldsMap = new Hashtable();
   List<AddressEditPanelField> mandatoryFields = new ArrayList();
   List<Runnable> comboUpdateActionList = new ArrayList();
   String toStringFormat = null;
   /**
    * Receives event 1 with a flag that is true only when every mandatory field holds a value
    * accepted by Validators.correctString.
    */
   public BaseService mandatoryFieldsEventGenerator = new BaseService();

   public AddressEditPanel(StructuredAddress address, String toStringFormat, AddressEditPanelHeader header) {
      super(new MigLayout(header.getLayoutConstraints(), header.getColumnConstraints(), header.getRowConstraints()));
      this.toStringFormat = toStringFormat;
      this.address = address;
      this.buildFields(address, header.getFields());
   }

   /**
    * A positive count adds a ClickToEnableListener and then falls through to disable the
    * component, so a count of 2 means a double click unlocks it. Zero enables the component at
    * once. A negative count disables it and adds no listener.
    */
   private static void applyEditableClicks(JComponent component, int editableClickCount) {
      if (editableClickCount > 0) {
         component.addMouseListener(new ClickToEnableListener(component, editableClickCount));
      } else if (editableClickCount == 0) {
         component.setEnabled(true);
         return;
      }

      component.setEnabled(false);
   }

   private static void requestFocusLater(JComponent component) {
      component.setFocusable(true);
      SwingUtilities.invokeLater(new FocusRequestTask(component));
   }

   /**
    * Definitions are handled in list order, which also sets the layout order. Each one is taken as
    * a separator, an edit field, a label or a button, checked in that order, and the first match
    * wins. Invisible fields are still built and wired but not added to the panel.
    */
   private void buildFields(StructuredAddress address, List<AddressEditPanelField> fields) {
      for (AddressEditPanelField field : fields) {
         if (field.isSeparator()) {
            this.add(new JSeparator(), field.getLayout());
            continue;
         }

         if (field.getField() != null) {
            if (field.getEnumeratedValues() != null) {
               // The stored value is selected if there is one; otherwise the first entry is
               // selected, which needs a non-empty list of values.
               JComboBox box = new JComboBox<>(field.getEnumeratedValues().toArray());
               String value;
               if ((value = address.getField(field.getField())) != null) {
                  box.setSelectedItem(value);
               } else {
                  box.setSelectedIndex(0);
               }

               // The selection is not written to the address here; the queued task does that once
               // the whole form exists.
               this.comboUpdateActionList.add(new ComboUpdateTask(this, box, field));
               box.setFocusable(field.isFocusable());
               if (field.isFocusCycleRoot()) {
                  requestFocusLater(box);
               }

               if (field.isVisible()) {
                  this.add(box, field.getLayout());
               }

               // The listener is attached after the initial selection, so setting that selection
               // does not fire an update in the middle of the build.
               box.addActionListener(new ComboActionListener(this, box, field));
               applyEditableClicks(box, field.getEditableClickCount());
               if (field.isMandatory()) {
                  box.setBackground(Color.pink);
                  this.mandatoryFields.add(field);
               }
               continue;
            }

            JTextField textField = new JTextField();
            this.fieldsMap.put(field.getField(), textField);
            String value;
            if ((value = address.getField(field.getField())) == null) {
               textField.setText("");
            } else {
               textField.setText(value);
            }

            textField.setFocusable(field.isFocusable());
            if (field.isFocusCycleRoot()) {
               requestFocusLater(textField);
            }

            if (field.isVisible()) {
               this.add(textField, field.getLayout());
            }

            textField.addKeyListener(new AddressFieldKeyListener(this, textField, address, field));
            applyEditableClicks(textField, field.getEditableClickCount());
            if (field.isMandatory()) {
               textField.setBackground(Color.pink);
               this.mandatoryFields.add(field);
            }
            continue;
         }

         if (Validators.correctString(field.getLabel())) {
            String layout = field.getLayout();
            String label = field.getLabel();
            boolean visible = field.isVisible();
            boolean mandatory = field.isMandatory();
            if (Validators.correctString(label) && visible) {
               JLabel labelComponent = new JLabel(label + (mandatory ? " *" : ""));
               if (mandatory) {
                  labelComponent.setBackground(Color.pink);
               }
               this.add(labelComponent, layout);
            }
            continue;
         }

         if (Validators.correctString(field.getButtonClassname())) {
            // The class is loaded by name and its first public constructor is called with no
            // arguments; any of the four caught failures is logged and no button is added.
            try {
               // the button's action class is named in the field definition
               ActionButtonInterface action = (ActionButtonInterface)Class.forName(field.getButtonClassname())
                  .getConstructors()[0].newInstance();
               JButton button = new JButton(action.getButtonText());
               button.setFocusable(field.isFocusable());
               if (field.isVisible()) {
                  this.add(button, field.getLayout());
               }

               button.addActionListener(new ActionButtonListener(this, action, address, field));
               applyEditableClicks(button, field.getEditableClickCount());
            } catch (ClassNotFoundException e) {
               Logger.logException(this, e);
            } catch (InvocationTargetException e) {
               Logger.logException(this, e);
            } catch (InstantiationException e) {
               Logger.logException(this, e);
            } catch (IllegalAccessException e) {
               Logger.logException(this, e);
            }
         }
      }

      // One refresh after building makes the full-address field and the mandatory event reflect
      // the loaded values; each queued combo task then refreshes again as it writes its selection.
      this.refreshAddress(address);
      for (Runnable runnable : this.comboUpdateActionList) {
         SwingUtilities.invokeLater(runnable);
      }
   }

   private void refreshAddress(StructuredAddress address) {
      // The formatted text is stored back into the address and also shown, so the header must
      // define a text field for HUMAN_READABLE_FULL_ADDRESS.
      String addressStringByFormat = address.getAddressStringByFormat(this.toStringFormat);
      address.setField(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS, addressStringByFormat);
      this.fieldsMap.get(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS).setText(addressStringByFormat);
      boolean allMandatory = true;

      // Example: with city and street both mandatory, a blank street makes the flag false even
      // when city is set.
      for (AddressEditPanelField fieldDefinition : this.mandatoryFields) {
         if (!Validators.correctString(address.getField(fieldDefinition.getField()))) {
            allMandatory = false;
         }
      }

      this.mandatoryFieldsEventGenerator.notifyObjectListeners(1, allMandatory);
   }

   static void refreshPanel(AddressEditPanel panel, StructuredAddress address) {
      panel.refreshAddress(address);
   }

   /**
    * Casts the selection to String, stores it under the definition's field and refreshes; this is
    * used both for user changes and for the deferred initial write.
    */
   static void applyComboSelection(AddressEditPanel panel, JComboBox box, AddressEditPanelField field) {
      String selectedItem = (String)box.getSelectedItem();
      panel.address.setField(field.getField(), selectedItem);
      panel.refreshAddress(panel.address);
   }
}
