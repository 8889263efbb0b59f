/*
 * Base Swing screen that shows a subclass's rows in a single-selection JTable, optionally inside a
 * scroll pane, with an optional panel below it. initTable, or init, which passes false, creates
 * the model, table and layout, loads the rows from getRows and applies any column config. refresh
 * later reloads rows into the same model. Subclasses provide the model, the bottom panel and the
 * rows, and may override the column-config and scrolling hooks.
 */
package ro.ixsanix.utils.gui.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import unnamed.ColumnWidths;
import unnamed.ListAction;
import unnamed.ListTableModel;
import unnamed.MessageType;
import unnamed.ScreenPanel;
import unnamed.TableMouseListener;

public abstract class AbstractListPanel extends ScreenPanel {

    public ListAction action;
    public ListTableModel tm;
    public JTable table;
    protected JScrollPane scrollPane;
    protected JPanel bottomPanel;

    public abstract ListTableModel createTableModel();

    public abstract JPanel createBottomPanel();

    protected final void init() {
        initTable(false);
    }

    /**
     * The model is created first because the table, the first row load and the column config all
     * depend on it. With autoSizeColumns true, auto-resize is turned off, so columns keep their
     * own widths instead of being stretched to the table width.
     */
    protected final void initTable(final boolean autoSizeColumns) {
        tm = createTableModel();

        table = new JTable(tm);

        if (autoSizeColumns) {
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Standard Swing client property: a cell edit still in progress is ended when focus leaves
        // the table, so typed values are not left sitting in the editor.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        table.addMouseListener(new TableMouseListener(this));

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(2, 0, 2, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;

        gbc.weighty = 1;
        // When isScrollable returns false, the bare table is added and scrollPane stays null. No
        // column header is shown then, because JTable installs its header only in an enclosing
        // scroll pane.
        if (isScrollable()) {
            scrollPane = new JScrollPane(table);

            add(scrollPane, gbc);
        } else {
            add(table, gbc);
        }

        gbc.weighty = 0;
        bottomPanel = createBottomPanel();

        // A null bottom panel leaves the table as the only row; gridy advances only when there is
        // a panel to add.
        if (bottomPanel != null) {
            gbc.gridy++;
            add(bottomPanel, gbc);
        }

        // Rows are loaded and columns configured only after the table exists, since the column
        // config is applied to that table.
        tm.setRows(getRows());
        applyColumnConfig();
    }

    private void applyColumnConfig() {
        ColumnWidths messageTypeMapper;
        if ((messageTypeMapper = getColumnConfig()) != null) {
            MessageType.apply(table, messageTypeMapper);
        }
    }

    /**
     * Calls getRows again on every refresh, so the subclass supplies current data each time.
     */
    public void refresh() {
        setVisible(false);
        Vector rows = getRows();
        tm.setRows(rows);
        setVisible(true);
    }

    /**
     * The default null makes applyColumnConfig do nothing; a subclass returns its ColumnWidths to
     * have MessageType.apply run on the table.
     */
    protected ColumnWidths getColumnConfig() {
        return null;
    }

    public abstract Vector getRows();

    public boolean isScrollable() {
        return true;
    }


}
