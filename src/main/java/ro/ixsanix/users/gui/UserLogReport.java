/*
 * Builds a Swing report of user log entries on top of AbstractReportPanel, filtered by date range,
 * operator and operation type. createFilterPanel creates the two combo boxes empty. doStuff then
 * fills them and creates the print model, so it needs the panel to exist and must run before
 * printing or exporting. buildCriteria turns the current selection into the query table that
 * loadData passes to CardUserRegistry. It also records a readable copy in printCriteria, which
 * exportToExcel later hands to ExcelExporter.
 */
package ro.ixsanix.users.gui;

import unnamed.ComboHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jxl.write.WriteException;

import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.FilterKeys;
import unnamed.CardUser;
import unnamed.CardUserRegistry;
import unnamed.UserLogRowAdapter;
import unnamed.DeleteUserLogListener;
import unnamed.UserLogExportAdapter;
import unnamed.UserLogReportModel;
import unnamed.CommandLineArgs;
import unnamed.SettingsStore;
import unnamed.ExcelExporter;
import unnamed.ReportTableModel;
import unnamed.DialogOption;
import unnamed.ListTableModel;
import unnamed.ReportPrinter;

public class UserLogReport extends AbstractReportPanel {

    /**
     * Header labels given to the ListTableModel in createTableModel; their order is the column
     * order.
     */
    public final static String[] columns = {DialogOption.utilizator, DialogOption.data, DialogOption.operatie};
    /**
     * Kept across calls and read by exportToExcel, so buildCriteria puts or removes each filter
     * key on every build; otherwise a filter from an earlier selection would linger.
     */
    public Hashtable printCriteria = new Hashtable();
    /**
     * Set only in doStuff; printReport and exportReport read it, so they depend on doStuff having
     * run.
     */
    private ReportTableModel reportInterface;
    protected JComboBox waiters;
    protected JComboBox tipOperatie;

    /**
     * Returns a fresh query table holding the raw Date objects, while printCriteria gets the same
     * dates as formatted text. The dates are always put; the user and operation keys are put only
     * when a specific choice is selected.
     */
    public final Hashtable buildCriteria(Date dataStart, Date dataStop) {
        Hashtable supportHashTable = new Hashtable();
        supportHashTable.put(FilterKeys.DATE_FROM, dataStart);
        supportHashTable.put(FilterKeys.DATE_TO, dataStop);

        printCriteria.put(FilterKeys.DATE_FROM, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dataStart));
        printCriteria.put(FilterKeys.DATE_TO, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(dataStop));
        Object o = waiters.getSelectedItem();
        // Only a CardUser selection filters by user; any other item, or no selection, leaves the
        // query open on user and clears the key from printCriteria.
        if (o instanceof CardUser) {
            supportHashTable.put(FilterKeys.USER, o);
            printCriteria.put(FilterKeys.USER, o);

        } else {
            printCriteria.remove(FilterKeys.USER);
        }

        if (ComboHelper.anythingButAllSelected(tipOperatie)) {
            // The selected text is passed on unchanged, trailing space included, into both the
            // query and printCriteria.
            String tmp = (String) tipOperatie.getSelectedItem();

            supportHashTable.put(FilterKeys.OPERATION_TYPE, tmp);
            printCriteria.put(FilterKeys.OPERATION_TYPE, tmp);
        } else {

            printCriteria.remove(FilterKeys.OPERATION_TYPE);
        }
        return supportHashTable;
    }

    /**
     * Lays out two rows, each with a label in column 0 at weightx 0 and a combo in column 1 that
     * takes the spare width.
     */
    public final JPanel createFilterPanel() {
        JPanel procPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = gbc.WEST;
        gbc.fill = gbc.HORIZONTAL;
        gbc.gridy = 0;
        gbc.gridx = 0;

        gbc.weightx = 0;
        procPanel.add(new JLabel(DialogOption.operator), gbc);
        gbc.gridx++;
        gbc.weightx = 1;

        waiters = new JComboBox();
        procPanel.add(waiters, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 0;

        procPanel.add(new JLabel(DialogOption.tipOperatie), gbc);
        gbc.gridx++;
        gbc.weightx = 1;
        tipOperatie = new JComboBox();
        procPanel.add(tipOperatie, gbc);

        return procPanel;
    }

    public final ListTableModel createTableModel() {
        // Stores the model in the inherited field tm as well as returning it.
        tm = new ListTableModel(columns, CommandLineArgs.getColumns(3), new UserLogRowAdapter());
        return tm;
    }

    public final JPanel createSecondaryPanel() {
        JPanel btnPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = gbc.CENTER;
        gbc.fill = gbc.HORIZONTAL;
        gbc.gridy = 0;
        gbc.gridx = 0;

        // The delete button is added only when this setting is on; otherwise the returned panel is
        // empty. The report is passed as both listener arguments.
        if (SettingsStore.getInstance().getBoolean("showStergereButtons")) {
            JButton b = new JButton(DialogOption.sterge);
            b.addActionListener(new DeleteUserLogListener(this, this));
            b.setMargin(new Insets(1, 1, 1, 1));
            btnPanel.add(b, gbc);
        }

        return btnPanel;
    }

    public String getName() {
        return DialogOption.actiuniUtilizatori;
    }

    /**
     * Hands the table from buildCriteria straight to the registry.
     */
    public final Vector loadData(Hashtable supportHashTable) {
        return CardUserRegistry.getInstance().getUserLog(supportHashTable);
    }

    /**
     * Returns null for every column index.
     */
    public final Comparator getComparator(int index) {
        return null;
    }

    public final void printReport() {
        // Builds HTML from the loaded data with the model created in doStuff, then prints that
        // HTML.
        String htmlOut = ReportPrinter.getInstance().buildReport(data, reportInterface);
        ReportPrinter.getInstance().print(htmlOut);
    }

    public final void exportReport() {
        ReportPrinter.getInstance().export(this, reportInterface, this.data);

    }

    public final void afterDataLoaded() {
    }

    /**
     * Write and IO failures are logged here and not rethrown, so the caller is not told whether
     * the file was written.
     */
    public final void exportToExcel(File file) {
        try {
            ExcelExporter.export(file, data, new UserLogExportAdapter(this), printCriteria);
        } catch (WriteException ex) {
            Logger.logException(this, ex);
        } catch (IOException ex) {
            Logger.logException(this, ex);
        }
    }

    /**
     * replaceItemsForCombo swaps the operator list for the registry's users. populateTipOperatie
     * only appends, so each further call of doStuff adds the operation list again.
     */
    public void doStuff() {
        reportInterface = new UserLogReportModel(this);
        ComboHelper.replaceItemsForCombo(waiters, CardUserRegistry.getInstance().getUsers(), true);
        populateTipOperatie();
    }

    protected void populateTipOperatie() {
        // "All" is added first, so an empty JComboBox selects it by default; every later entry
        // keeps its trailing space, which becomes part of the filter value.
        tipOperatie.addItem("All");

        tipOperatie.addItem("Incasat ");
        tipOperatie.addItem("Bon marcaj ");
        tipOperatie.addItem("Nota ");
        tipOperatie.addItem("Intermediara ");
        tipOperatie.addItem("Proforma ");
        tipOperatie.addItem("Retiparire nota ");
        tipOperatie.addItem("Retur ");
        tipOperatie.addItem("Seara ");
        tipOperatie.addItem("X ");
        tipOperatie.addItem("Sters nota ");
        tipOperatie.addItem("Transfer ");
        tipOperatie.addItem("Sters rezervare ");
        tipOperatie.addItem("Sters sosire ");
        tipOperatie.addItem("Sters cazare ");


        tipOperatie.addItem("Tiparire factura ");
        tipOperatie.addItem("Modificare factura ");
        tipOperatie.addItem("Factura temporara ");
        tipOperatie.addItem("Anulare factura ");


    }
}
