/*
 * Base list panel that runs subclass setup once through a guarded doStuff, which the constructor
 * calls, and exposes the inherited table and model through static accessors; subclasses supply the
 * popup menu.
 */
package ro.ixsanix.ecr_online_native.newecr.gui;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.ListTableModel;

public abstract class AbstractListPanelImpl extends AbstractListPanel {

    private boolean initialized = false;

    public AbstractListPanelImpl() {
        doStuff();
    }

    @Override
    public final void doStuff() {
        // Because doStuff is final and checks this flag, init runs only on the first call and
        // later calls do nothing.
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    abstract public JPopupMenu createPopupMenu();

    /**
     * getTable, getTableView and getTableWidget all return the same inherited table field.
     */
    public static JTable getTable(AbstractListPanelImpl instance) {
        return instance.table;
    }

    public static JTable getTableView(AbstractListPanelImpl abstractListPanelImpl) {
        return abstractListPanelImpl.table;
    }

    public static ListTableModel getTableModel(AbstractListPanelImpl abstractListPanelImpl) {
        return abstractListPanelImpl.tm;
    }

    public static JTable getTableWidget(AbstractListPanelImpl abstractListPanelImpl) {
        return abstractListPanelImpl.table;
    }

    public static ListTableModel getTableModelView(AbstractListPanelImpl abstractListPanelImpl) {
        return abstractListPanelImpl.tm;
    }
}
