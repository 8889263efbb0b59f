/*
 * Menu action that looks up the stock record for a price row's product id, hands it with the row
 * and its table index to the report's update, then hides the popup.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;

final class EditProductAction implements ActionListener
{
    private PriceRow item;
    private int row;
    private JPopupMenu menu;
    private RowPopupListener parent;
    
    EditProductAction(RowPopupListener parent, PriceRow item, int row, JPopupMenu menu)
    {
        this.parent = parent;
        this.item = item;
        this.row = row;
        this.menu = menu;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        Stock stk = StockLogic.getInstance().getStock(this.item.productId);
        this.parent.report.update(stk,this.item,this.row);
        this.menu.setVisible(false);
    }
}
