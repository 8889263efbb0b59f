/*
 * Sends the model's order lines to the dialog's order in batches, with one
 * RestLogic.addLinesToOrder call per product category, and reloads the dialog's lines after each
 * batch. When any lines existed, they are published as an FO_MARCAJ report. The parent dialog is
 * closed either way.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;

final class AddLinesToOrderListener implements ActionListener {
   private OrderModel orderModel;
   private OrderDialog dialog;

   AddLinesToOrderListener(OrderDialog dialog, OrderModel orderModel) {
      this.dialog = dialog;
      this.orderModel = orderModel;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      Hashtable categories = new Hashtable();
      Vector<OrderLine> orderLines = this.orderModel.getOrderLines();

      // group the order lines by the category of their product
      for (OrderLine line : orderLines) {
         int productCode = line.productId;
         Product product = ProductCatalog.getInstance().getProduct(productCode);
         CategoryRef categoryRef = ProductCatalog.getInstance().getCategory(product.getIdCategorie());
         Vector lines;
         // Lines are grouped by CategoryRef equality, and Hashtable rejects a null key. For
         // example, lines A and C in category 1 and line B in category 2 give the batches [A, C]
         // and [B].
         if ((lines = (Vector)categories.get(categoryRef)) == null) {
            lines = new Vector();
         }

         lines.add(line);
         categories.put(categoryRef, lines);
      }

      Set<CategoryRef> keys = categories.keySet();

      // Hashtable key order is unspecified, so the batches are not sent in a fixed order.
      for (CategoryRef category : keys) {
         Vector lines = (Vector)categories.get(category);
         RestLogic.getInstance().addLinesToOrder(lines, this.dialog.order, this.dialog._table, category, false);
         this.dialog.reloadLines();
      }

      if (!orderLines.isEmpty())
         this.dialog.publish(ReportType.FO_MARCAJ, OrderDialog.text(orderLines));
      this.dialog.parentDialog.dispose();
   }
}
