/*
 * Shows the orders for a set of sections as a one-column, large-font table. AbstractListPanel
 * draws its rows from getRows, which asks logic for the orders of idSectii. doStuff styles the
 * table, attaches the row handler and the click listener, and then starts a ComenziRefresher
 * thread. ProductieMain overwrites logic, idSectii and parent after construction.
 */
package ro.ixsanix.productie.gui;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JPanel;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.CommandLineArgs;
import unnamed.ComenziRefresher;
import unnamed.DialogOption;
import unnamed.ListTableModel;
import unnamed.MessageType;
import unnamed.OrderColumnModel;
import unnamed.OrderRowHandler;
import unnamed.ProductieLogic;
import unnamed.TableClickListener;

public class ProductieMese extends AbstractListPanel {

    /**
     * Assigned only in doStuff. ProductieMain.showOrders interrupts it.
     */
    Thread thread;
    public ProductieLogic logic = ProductieLogic.getInstance();
    public Vector idSectii = logic.sectionIds;
    public ProductieMain parent;

    public ProductieMese() {
        super();
    }

    @Override
    public final Vector getRows() {
        // Queried again on every call, so changes to idSectii take effect on the next fetch.
        return logic.getOrders(idSectii);
    }

    @Override
    public final JPanel createBottomPanel() {
        return null;
    }

    @Override
    public final ListTableModel createTableModel() {
        // The model is kept in tm so that doStuff can pass it to OrderRowHandler.
        tm = new ListTableModel(new String[]{DialogOption.comanda},
                CommandLineArgs.getColumns(1), new OrderColumnModel());
        return tm;
    }

    @Override
    public void doStuff() {
        // init runs before the table is used below.
        init();
        table.setFont(new Font(null, Font.PLAIN, 36));
        table.setTableHeader(null);
        // The row height of 36 matches the font size.
        table.setRowHeight(36);

        OrderRowHandler rowHandler = new OrderRowHandler(tm);
        MessageType.attach(table, rowHandler);

        table.addMouseListener(new TableClickListener(this));

        // Each doStuff call starts a new refresher and replaces the stored thread.
        thread = new Thread(new ComenziRefresher(this));
        thread.start();
    }
}
