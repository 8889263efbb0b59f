/*
 * Report panel that runs a user-chosen custom report over a date range and shows, prints or
 * exports its rows. createFilterPanel builds the combo of report definitions, doStuff fills it
 * from CustomReportRegistry and creates the reportInterface, and loadData then queries the
 * selected definition with the criteria from buildCriteria. So createFilterPanel must run before
 * doStuff and loadData, and a report must be selected when loadData runs, since getSelectedItem
 * gives null otherwise.
 */
package ro.ixsanix.restaurant.base.reports;

import unnamed.ComboHelper;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import jxl.write.WriteException;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.restaurant.base.reports.customreports.ColumnDef;
import ro.ixsanix.restaurant.base.reports.customreports.ReportDef;
import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.FilterKeys;
import unnamed.CommandLineArgs;
import unnamed.ExcelExporter;
import unnamed.ReportTableModel;
import unnamed.DialogOption;
import unnamed.ListTableModel;
import unnamed.ReportPrinter;
import unnamed.CustomRowRenderer;
import unnamed.ExportCallback;
import unnamed.CustomReportInterface;
import unnamed.CustomReportRegistry;

public class CustomReportsPanel extends AbstractReportPanel {

    private ReportTableModel reportInterface;


    /**
     * This field is static, so one set of column labels is shared by every instance. It starts as
     * a single blank column, and loadData replaces it with the selected report's labels, which
     * createTableModel and getColumnNames read from then on.
     */
    private static String[] columnNames = {" "};
    private Hashtable printCriteria = new Hashtable();
    private JComboBox<ReportDef> availableReports;


    @Override
    public final Hashtable buildCriteria(Date from, Date to) {
        Hashtable ht = new Hashtable<>();

        ht.put(FilterKeys.DATE_FROM, from);
        ht.put(FilterKeys.DATE_TO, to);

        // Human-readable copies of the range are kept because exportToExcel passes printCriteria
        // to ExcelExporter.
        this.printCriteria.put(DialogOption.start, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(from));
        this.printCriteria.put(DialogOption.stop, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(to));

        return ht;
    }

    @Override
    public final JPanel createFilterPanel() {
        JPanel panel = new JPanel(new MigLayout("",
                "[fill]",
                "[]"));
        availableReports = new JComboBox<>();
        panel.add (availableReports, "grow");
        return panel;
    }

    @Override
    public final ListTableModel createTableModel() {
        tm = new ListTableModel(columnNames, CommandLineArgs.getColumns(columnNames.length), new CustomRowRenderer());
        return this.tm;
    }

    @Override
    public final JPanel createSecondaryPanel() {
        return null;
    }

    @Override
    public String getName() {
        return "Rapoarte custom";
    }


    @Override
    public final Vector loadData(Hashtable criteria) {

        ReportDef rd = (ReportDef) availableReports.getSelectedItem();
        // The labels are taken in the definition's column order, so the label array and the result
        // rows line up by position.
        columnNames = rd.getColumns()
                .stream()
                .map(ColumnDef::getUi)
                .collect(Collectors.toList()).toArray(new String[0]);
        List result =CustomReportRegistry.getInstance().queryReport(rd, criteria, new HashMap());
        // adapt the table size
        this.refreshTable();
        Dimension size = table.getSize();
        // The preferred size allows 150 pixels per column and 20 per row. For example, 4 columns
        // and 10 rows give 600 by 200.
        size.setSize(columnNames.length * 150, result.size() * 20);
        table.setPreferredSize(size);
        return new Vector<>(result);
    }


    @Override
    public final void printReport() {
        String ret = ReportPrinter.getInstance().buildReport(this.data, this.reportInterface);
        ReportPrinter.getInstance().print(ret);
    }


    @Override
    public final void exportReport() {
        ReportPrinter.getInstance().export(this, this.reportInterface, this.data);
    }


    @Override
    public final void viewInGrid() {
    }


    @Override
    public final void exportToExcel(File reportFile) {
        try {
            // IO and write errors are logged and not rethrown, so the caller gets no sign that the
            // export failed.
            ExcelExporter.export(reportFile, this.data, new ExportCallback(this), this.printCriteria);
        } catch (IOException e) {
            Logger.logException(this, e);
        } catch (WriteException e) {
            Logger.logException(this, e);
        }
    }


    @Override
    public void doStuff() {
        // Fills the combo with the registry's report definitions; hasReports then tells whether
        // there are any.
        ComboHelper.replaceItemsForCombo(availableReports, CustomReportRegistry.getInstance().getReportDefs(), false);
        this.reportInterface = new CustomReportInterface(this);
    }

    @Override
    public final Comparator getComparator (int column) {
        return null;
    }


    /**
     * Returns whatever labels the last loadData set, shared across all panels.
     */
    public static String[] getColumnNames() { return columnNames; }

    public static JComboBox getAvailableReports(CustomReportsPanel panel) { return panel.availableReports;}

    public static Hashtable getPrintCriteria(CustomReportsPanel panel) { return panel.printCriteria;}

    /**
     * Returns true as soon as the combo holds at least one report, whether or not one is selected.
     */
    public final boolean hasReports() {
        boolean val = false;
        if (availableReports.getItemCount()>0) {
            val = true;
        }
        return val;
    }
}
