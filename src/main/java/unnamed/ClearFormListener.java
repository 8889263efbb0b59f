/*
 * Resets the product form on the given panel. The code field gets the catalog's next id, and the
 * price, quantity, weight and description fields are emptied, while the entry combo is left
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class ClearFormListener implements ActionListener {
   private EditFisaPanel panel;

   public ClearFormListener(EditFisaPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      int nextId = ProductCatalog.getInstance().nextId();
      EditFisaPanel.getCodeField(this.panel).setText(String.valueOf(nextId));
      EditFisaPanel.getPriceField(this.panel).setText("");
      EditFisaPanel.getQuantityField(this.panel).setText("");
      EditFisaPanel.getWeightField(this.panel).setText("");
      EditFisaPanel.getDescriptionField(this.panel).setText("");
   }
}
