/*
 * Requests focus for one component from a deferred task, first within its window and then through
 * the general request.
 */
package unnamed;

import javax.swing.JComponent;

final class FocusRequestTask implements Runnable {
   private JComponent component;

   FocusRequestTask(JComponent component) {
      this.component = component;
   }
   @Override
   public final void run() {
      this.component.requestFocusInWindow();
      this.component.requestFocus();
   }
}
