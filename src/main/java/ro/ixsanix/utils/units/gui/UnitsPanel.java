/*
 * Builds the units screen in doStuff. A one-column table shows UnitsManager's units, and below it
 * sit a text field, an add button and a remove button. Adding is handed to UnitAddListener
 * together with the field and this panel. Removing goes through UnitsManager and then reloads the
 * table.
 */
package ro.ixsanix.utils.units.gui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import unnamed.CommandLineArgs;
import unnamed.DialogOption;
import unnamed.ListTableModel;
import unnamed.ScreenPanel;
import unnamed.UnitAddListener;
import unnamed.UnitEntity;
import unnamed.UnitsManager;
import unnamed.UnitsTableModel;

/**
 * The measurement units: the list, a unit added by name, the selected one taken out of use.
 */
public class UnitsPanel extends ScreenPanel {
    private ListTableModel tm;
    private JTable table;

    @Override
    public void doStuff() {
        setLayout(new BorderLayout());
        // tm must exist before reloadUnits runs, which is why the first reload comes last, after
        // the table and buttons are built.
        tm = new ListTableModel(new String[] { "Unitate de masura" }, CommandLineArgs.getColumns(1), new UnitsTableModel());
        table = new JTable(tm);
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel bottom = new JPanel();
        JTextField unit = new JTextField(15);
        bottom.add(unit);
        JButton add = new JButton(DialogOption.adauga);
        add.addActionListener(new UnitAddListener(this, unit, this));
        bottom.add(add);
        JButton remove = new JButton(DialogOption.sterge);
        remove.addActionListener(e -> {
            int row = table.getSelectedRow();
            // getSelectedRow returns -1 when nothing is selected, so the button then does nothing.
            if (row >= 0) {
                // The view row is used directly as the model row, which holds as long as the table
                // is neither sorted nor filtered.
                UnitsManager.getInstance().removeUnit((UnitEntity) tm.getRow(row));
                reloadUnits();
            }
        });
        bottom.add(remove);
        add(bottom, BorderLayout.SOUTH);
        reloadUnits();
    }

    /**
     * Replaces every row with UnitsManager's current units, so the list reflects the latest add or
     * remove.
     */
    public void reloadUnits() {
        tm.setRows(UnitsManager.getInstance().getAllUnits());
    }
}
