/*
 * Mouse listener for the prices table that opens a context popup on a middle or right press over a
 * row. Rows with a positive product id get edit and delete items whose actions read this
 * listener's package-visible report and panel; other rows get an empty popup.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;

/**
 * Add the listener for popup
 */
public final class RowPopupListener implements MouseListener
{
    final PricesReport report;
    final JPanel panel;

    public RowPopupListener(PricesReport report, JPanel panel)
    {
        this.report = report;
        this.panel = panel;
    }
    
    /**
     * @inheritDoc
     */
    @Override
    public final void mouseClicked(MouseEvent me)
    {}
    
    /**
     * @inheritDoc
     */
    @Override
    public final void mousePressed(MouseEvent me)
    {
        JTable table = (JTable)me.getSource();
        // rowAtPoint returns -1 when the press is not over any row, so such presses end here.
        int row = table.rowAtPoint(me.getPoint());
        
        if (row == -1)
            return;

        int i = me.getModifiers();
        // Either the middle or the right button bit in the modifiers is enough; a plain left press
        // falls through and shows nothing.
        if ((i & MouseEvent.BUTTON2_MASK) > 0 ||
            (i & MouseEvent.BUTTON3_MASK) > 0)
        {
            //am dat click cu dreapta sau mijloc
            PriceRow rwPr = (PriceRow)(PricesReport.getRows(this.report)).elementAt(row);
            JPopupMenu popup = new JPopupMenu();

            if ( rwPr.productId>0 )
            {
                JMenuItem edit = new JMenuItem(DialogOption.modifica);
                popup.add(edit);
                edit.addActionListener(new EditProductAction(this, rwPr, row, popup));

                JMenuItem delete = new JMenuItem("Sterge produs");
                popup.add(delete);
                delete.addActionListener(new DeleteProductAction(this,rwPr,popup));
            }

            //add the new popup

            popup.setInvoker(PricesReport.getTable(this.report));
            // The popup appears at the press coordinates on the component that got the event,
            // after its invoker is set to the report's table.
            popup.show(me.getComponent(), me.getX(), me.getY());
        }
    }
    
    /**
     * @inheritDoc
     */
    @Override
    public final void mouseReleased(MouseEvent me)
    {}

    /**
     * @inheritDoc
     */
    @Override
    public final void mouseEntered(MouseEvent me)
    {}

    /**
     * @inheritDoc
     */
    @Override
    public final void mouseExited(MouseEvent me)
    {}
}
