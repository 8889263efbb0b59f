/*
 * Opens a one-item context menu over a client entries table. On a mouse press over a row, it
 * builds a fresh popup whose delete item is wired to a ClientDeleteAction for that row's entry,
 * then shows it at the pointer.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ro.ixsanix.pontaj.gui.IntrariClienti;

public final class IntrariClientiPopupListener implements MouseListener {

    final IntrariClienti owner;
    final Component anchor;

    public IntrariClientiPopupListener(IntrariClienti owner, Component component) {
    	this.owner = owner;
    	this.anchor = component;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        // The listener must be attached to a JTable, because any other event source fails this
        // cast.
        JTable table = (JTable) e.getSource();
        Point point = e.getPoint();
        int row = table.rowAtPoint(point);
        
        // A press below the last row gives -1, so no menu appears. The mouse button is not
        // checked, so any button pressed over a row opens the menu.
        if(row == -1)
            return;
        
        JPopupMenu popup = new JPopupMenu();
        JMenuItem deleteItem = new JMenuItem(DialogOption.sterge);
        popup.add(deleteItem);
        popup.setInvoker(IntrariClienti.getTable(owner));
        
        // The table's row index is passed straight to the owner's table model to fetch the entry
        // that the delete item acts on.
        ClientEntry entry = (ClientEntry) IntrariClienti.getTableModel(owner).getRow(row);
        
        deleteItem.addActionListener(new ClientDeleteAction(this, entry, popup));
        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    @Override
    public final void mouseExited(MouseEvent e) {
    }
}
