/*
 * Unlocks a disabled component once a mouse press reaches a set click count: it becomes enabled,
 * focusable and focused. The listener then removes itself, so it acts only once.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

final class ClickToEnableListener extends MouseAdapter {
   private JComponent component;
   private int requiredClicks;

   ClickToEnableListener(JComponent component, int requiredClicks) {
      this.component = component;
      this.requiredClicks = requiredClicks;
   }
   @Override
   public final void mousePressed(MouseEvent e) {
      // Presses on a component that is already enabled are ignored, and the listener stays
      // attached.
      if (this.component.isEnabled()) {
         return;
      } else {
         if (e.getClickCount() >= this.requiredClicks) {
            this.component.setEnabled(true);
            this.component.setFocusable(true);
            this.component.requestFocus();
            this.component.removeMouseListener(this);
         }
      }
   }
}
