/*
 * When Enter is released in the panel, looks up the code field's text in the product catalog
 * twice. The first lookup finds an entry to select in the combo, and the second finds details that
 * fill the price, quantity, weight and description fields. A miss in either lookup clears its part
 * of the form independently.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class SearchEnterKeyListener implements KeyListener {
   private EditFisaPanel panel;

   public SearchEnterKeyListener(EditFisaPanel panel) {
      this.panel = panel;
   }

   /**
    * Press and typed events are ignored; only the key release triggers a lookup.
    */
   @Override
   public final void keyPressed(KeyEvent event) {
   }

   @Override
   public final void keyReleased(KeyEvent event) {
      // 10 is the Enter key
      if (event.getKeyCode() == 10) {
         String text = EditFisaPanel.getCodeField(this.panel).getText();
         ProductEntry entry = null;
         if ((entry = ProductCatalog.getInstance().findEntry(text)) != null) {
            EditFisaPanel.getEntryCombo(this.panel).setSelectedItem(entry);
         } else {
            // A miss clears the combo selection rather than keeping the last entry.
            EditFisaPanel.getEntryCombo(this.panel).setSelectedItem(null);
         }

         ProductDetails details = null;
         if ((details = ProductCatalog.getInstance().findDetails(text)) != null) {
            EditFisaPanel.getPriceField(this.panel).setText(CommandLineArgs.formatAmount(details.price));
            EditFisaPanel.getQuantityField(this.panel).setText(CommandLineArgs.formatAmount(details.quantity));
            EditFisaPanel.getWeightField(this.panel).setText(CommandLineArgs.formatAmount(details.weight));
            EditFisaPanel.getDescriptionField(this.panel).setText(details.description);
            // Focus moves on only when details were found; on a miss, focus is not moved.
            EditFisaPanel.getNextFocusField(this.panel).requestFocus();
         } else {
            EditFisaPanel.getPriceField(this.panel).setText("");
            EditFisaPanel.getQuantityField(this.panel).setText("");
            EditFisaPanel.getWeightField(this.panel).setText("");
            EditFisaPanel.getDescriptionField(this.panel).setText("");
         }
      }

   }

   @Override
   public final void keyTyped(KeyEvent event) {
   }
}
