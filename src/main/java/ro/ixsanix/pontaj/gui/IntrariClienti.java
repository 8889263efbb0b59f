/*
 * Lists the client entries of the chosen period, with no filter beyond the dates. doStuff attaches
 * the row popup listener to the table and registers a refresh action for ENTRIES_CHANGED and a
 * reload action for CLIENTS_CHANGED with ClientManager. buildCriteria passes only the period,
 * which loadData hands to ClientManager.getEntries, and records the formatted dates for the Excel
 * header. Print, export and Excel go through the IntrariClienti table model and writer classes,
 * which reach this panel through the static accessors.
 */
package ro.ixsanix.pontaj.gui;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;

import jxl.write.WriteException;

import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.ClientEntryValueProvider;
import unnamed.ClientManager;
import unnamed.CommandLineArgs;
import unnamed.ExcelExporter;
import unnamed.FilterKeys;
import unnamed.IntrariClientiExcelWriter;
import unnamed.IntrariClientiPopupListener;
import unnamed.IntrariClientiRefreshAction;
import unnamed.IntrariClientiReloadAction;
import unnamed.IntrariClientiTableModel;
import unnamed.ListTableModel;
import unnamed.ReportPrinter;

/**
 * The entries of the clients in the period; an entry is deleted from its popup. Reloaded when an entry is recorded.
 */
public class IntrariClienti extends AbstractReportPanel {
    private static final String[] columnNames = { "Client", "Data", "Ora", "Detalii" };
    private Hashtable columnMap;

    public static String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Exposes the table and model to the popup listener and the actions, which only receive the
     * panel.
     */
    public static JTable getTable(IntrariClienti o) {
        return o.table;
    }

    public static ListTableModel getTableModel(IntrariClienti o) {
        return o.tm;
    }

    /**
     * Lets the helper actions trigger a reload of this panel from outside.
     */
    public static void reload(IntrariClienti o) {
        o.reload();
    }

    public static Hashtable getColumnMap(IntrariClienti o) {
        return o.columnMap;
    }

    @Override
    public String getName() {
        return "Intrari clienti";
    }

    @Override
    public JPanel createFilterPanel() {
        // Returns null because this report has no filter controls of its own.
        return null;
    }

    @Override
    public ListTableModel createTableModel() {
        tm = new ListTableModel(columnNames, CommandLineArgs.getColumns(columnNames.length), new ClientEntryValueProvider());
        return tm;
    }

    @Override
    public void doStuff() {
        // Created here, so buildCriteria fails until doStuff has run. The table must already
        // exist, since it gets the popup listener on the next line.
        columnMap = new Hashtable();
        table.addMouseListener(new IntrariClientiPopupListener(this, table));
        ClientManager.getInstance().addObjectListener(new IntrariClientiRefreshAction(this), ClientManager.ENTRIES_CHANGED);
        ClientManager.getInstance().addObjectListener(new IntrariClientiReloadAction(this), ClientManager.CLIENTS_CHANGED);
    }

    @Override
    public Hashtable buildCriteria(Date start, Date stop) {
        Hashtable criteria = new Hashtable();
        criteria.put(FilterKeys.DATE_FROM, start);
        criteria.put(FilterKeys.DATE_TO, stop);
        // Only the two date keys are ever written, and each run overwrites them, so no older value
        // stays behind.
        columnMap.put(FilterKeys.DATE_FROM, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(start));
        columnMap.put(FilterKeys.DATE_TO, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(stop));
        return criteria;
    }

    @Override
    public Vector loadData(Hashtable criteria) {
        return ClientManager.getInstance().getEntries(criteria);
    }

    @Override
    public Comparator getComparator(int column) {
        return null;
    }

    @Override
    public void printReport() {
        ReportPrinter.getInstance().print(ReportPrinter.getInstance().buildReport(data, new IntrariClientiTableModel(this)));
    }

    @Override
    public void exportReport() {
        ReportPrinter.getInstance().export(this, new IntrariClientiTableModel(this), data);
    }

    @Override
    public void exportToExcel(File file) {
        try {
            ExcelExporter.export(file, data, new IntrariClientiExcelWriter(this), columnMap);
        } catch (IOException | WriteException e) {
            Logger.logException(this, e);
        }
    }
}
