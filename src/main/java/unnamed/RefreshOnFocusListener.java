/*
 * Each time focus is gained, refreshes whatever EditFisaPanel.getRefreshTarget returns for the
 * stored panel; losing focus is ignored.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ro.ixsanix.restaurant.modules.hotelanvelope.EditFisaPanel;

public final class RefreshOnFocusListener implements FocusListener {
   private EditFisaPanel panel;

   public RefreshOnFocusListener(EditFisaPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void focusGained(FocusEvent event) {
      // The target is looked up again on every event instead of being cached.
      EditFisaPanel.getRefreshTarget(this.panel).refresh();
   }

   @Override
   public final void focusLost(FocusEvent event) {
   }
}
