/*
 * Deletes the dialog's order from the database when one is set, then closes the parent dialog
 * whether or not anything was deleted.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;

final class DeleteOrderListener implements ActionListener {
   private OrderDialog dialog;

   DeleteOrderListener(OrderDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      if (this.dialog.order != null) {
         RestLogic instance = RestLogic.getInstance();
         int orderId = this.dialog.order.getId();

         try {
            instance.deleteOrder(orderId);
            // The delete report is published only after the commit, so a failed delete or commit
            // publishes nothing.
            instance.database.commit();
            this.dialog.publish(ReportType.FO_DELETE_ORDER, OrderDialog.text(this.dialog.saved.getOrderLines()));
         } catch (SQLException e) {
            Logger.logException(instance, e);

            try {
               instance.database.rollback();
            } catch (SQLException e1) {
               Logger.logException(instance, e1);
            }
         } finally {
            // Runs after success and failure alike, so the database is released on every path.
            instance.database.release();
         }
      }

      this.dialog.parentDialog.dispose();
   }
}
