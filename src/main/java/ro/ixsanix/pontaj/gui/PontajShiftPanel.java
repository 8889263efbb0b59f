/*
 * Lists shift records with their start and stop hours and edits them through a form below the
 * table, which has two time fields and save and delete buttons. The table's rows are the public
 * shifts vector itself, so code that changes that vector changes what the table shows. The save,
 * delete and mouse listeners all receive this panel and reach its fields, the record being edited
 * and the table model through the static accessors. fillFields loads a chosen shift, or null, into
 * the form and makes it the record being edited.
 */
package ro.ixsanix.pontaj.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import ro.ixsanix.utils.gui.table.AbstractListPanel;
import ro.prinezo.utils.noarch.Formatters;

import unnamed.CommandLineArgs;
import unnamed.DialogOption;
import unnamed.ListTableModel;
import unnamed.ShiftRecord;
import unnamed.ShiftRowAdapter;
import unnamed.SaveShiftListener;
import unnamed.DeleteShiftListener;
import unnamed.ShiftMouseListener;

public class PontajShiftPanel extends AbstractListPanel {
    private JTextField startT;
    private JTextField stopT;
    private ShiftRecord toEdit;
    /**
     * Set once by the constructor; the panel never reads it itself, and the listeners get it back
     * only through getTip.
     */
    private int tip;
    
    /**
     * getRows and getShiftsOf both return this same vector object rather than building a new one.
     */
    public Vector shifts = new Vector();

    public PontajShiftPanel(int tip) {
        this.tip = tip;
    }

    @Override
    public final ListTableModel createTableModel() {
        String[] ss = getColumnNames();
        int[] columns = CommandLineArgs.getColumns(2);
        // The two column names are paired with the int array from CommandLineArgs.getColumns(2),
        // and ShiftRowAdapter is handed to the model for turning rows into cells.
        return new ListTableModel(ss, columns, new ShiftRowAdapter());
    }

    @Override
    public final JPanel createBottomPanel() {
        // Every component goes on one GridBag row, with gridx increased after each add: label,
        // start field, label, stop field, save, delete. weightx 1.0 shares spare width evenly, and
        // fill NONE keeps each component at its preferred size.
        JPanel jPanel1 = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.NONE;
        c.weightx = 1.0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.insets = new Insets(2, 0, 2, 0);
        c.gridy = 0;
        c.gridx = 0;
        jPanel1.add(new JLabel("Ora start"), c);
        c.gridx++;
        // The two text fields are created only here, so createBottomPanel must have run before
        // fillFields or the field getters are used.
        this.startT = new JTextField(5);
        jPanel1.add(this.startT, c);
        c.gridx++;
        jPanel1.add(new JLabel("Ora stop"), c);
        c.gridx++;
        this.stopT = new JTextField(5);
        jPanel1.add(this.stopT, c);
        c.gridx++;
        JButton jButton = new JButton(DialogOption.salveaza);
        SaveShiftListener saveListener = new SaveShiftListener(this, this);
        jButton.addActionListener(saveListener);
        jPanel1.add(jButton, c);
        c.gridx++;
        JButton jButton2 = new JButton(DialogOption.sterge);
        DeleteShiftListener deleteListener = new DeleteShiftListener(this, this);
        jButton2.addActionListener(deleteListener);
        jPanel1.add(jButton2, c);
        jPanel1.setBorder(new TitledBorder("Salvare/stergere"));
        return jPanel1;
    }

    @Override
    public final Vector getRows() {
        return this.shifts;
    }

    private static String[] getColumnNames() {
        return new String[] { "Ora start", "Ora stop" };
    }

    @Override
    public void doStuff() {
        init();
        // The mouse listener is attached only after init has run.
        table.addMouseListener(new ShiftMouseListener(this));
    }

    public static JTextField getStartField(PontajShiftPanel panel) {
        return panel.startT;
    }

    public static JTextField getStopField(PontajShiftPanel panel) {
        return panel.stopT;
    }

    public static ShiftRecord getToEdit(PontajShiftPanel panel) {
        return panel.toEdit;
    }

    public static ListTableModel getTableModel(PontajShiftPanel panel) {
        return panel.tm;
    }

    /**
     * A non-null shift has its start and stop formatted with Formatters.TIME_FORMAT, and null
     * blanks both fields. In both cases toEdit is replaced, so passing null also clears the record
     * being edited.
     */
    public static void fillFields(PontajShiftPanel panel, ShiftRecord shift) {
        if (shift != null) {
            panel.startT.setText(Formatters.TIME_FORMAT.format(shift.start));
            panel.stopT.setText(Formatters.TIME_FORMAT.format(shift.stop));
        } else {
            panel.startT.setText("");
            panel.stopT.setText("");
        }
        panel.toEdit = shift;
    }

    public static int getTip(PontajShiftPanel panel) {
        return panel.tip;
    }

    /**
     * getTableModel, getShiftModel, getEditModel, getListModel and getSelectionModel all return
     * the same tm object.
     */
    public static ListTableModel getShiftModel(PontajShiftPanel panel) {
        return panel.tm;
    }

    public static ListTableModel getEditModel(PontajShiftPanel panel) {
        return panel.tm;
    }

    public static Vector getShiftsOf(PontajShiftPanel panel) {
        return panel.shifts;
    }

    public static ListTableModel getListModel(PontajShiftPanel panel) {
        return panel.tm;
    }

    public static ListTableModel getSelectionModel(PontajShiftPanel panel) {
        return panel.tm;
    }
}
