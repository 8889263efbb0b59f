package ro.ixsanix.ecr_online_native.newecr.gui;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.ListTableModel;
import unnamed.TableMouseListener;

public abstract class AbstractListPanelImpl extends AbstractListPanel {

    private boolean initialized = false;

    public AbstractListPanelImpl() {
        doStuff();
    }

    @Override
    public final void doStuff() {
        if (!initialized) {
            initialized = true;
            init();

            final TableMouseListener t_listener = new TableMouseListener(this);
            table.addMouseListener(t_listener);
        }
    }

    abstract public JPopupMenu createPopupMenu();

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
