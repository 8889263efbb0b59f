/*
 * Builds the "Contor ore" report: for each person, the whole hours between entry and exit of the
 * client entries that have an exit and whose entry time falls in the period, optionally narrowed
 * to one company and one person. The filter and secondary panels create the combos and the total
 * label. doStuff creates the column map and runs the load and reset actions once, then registers
 * them for CLIENTS_CHANGED. buildCriteria turns the period and the combo choices into criteria and
 * header values, loadData runs a single SQL query, and afterDataLoaded puts the summed hours on
 * the label.
 */
package ro.ixsanix.pontaj.gui;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jxl.write.WriteException;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.ClientEntry;
import unnamed.ClientManager;
import unnamed.ComboHelper;
import unnamed.CommandLineArgs;
import unnamed.CounterReportClientListener;
import unnamed.CounterReportExcelWriter;
import unnamed.CounterReportLoadAction;
import unnamed.CounterReportResetAction;
import unnamed.CounterReportTableModel;
import unnamed.DialogOption;
import unnamed.EditableTableModel;
import unnamed.ExcelExporter;
import unnamed.FilterCombo;
import unnamed.FilterKeys;
import unnamed.ListTableModel;
import unnamed.ReportPrinter;
import unnamed.ReportRow;
import unnamed.TransactionManager;

/**
 * The hours of the persons of a company (or of one person) in the period, from their entries with an exit.
 */
public class CounterReport extends AbstractReportPanel {
    public static String[] columnNames = { "Nume", "Cod", "Detalii", "Ore" };
    private FilterCombo clients;
    private FilterCombo entries;
    private JLabel total;
    /**
     * Holds the header values for the Excel export, keyed by filter. It is rebuilt by each
     * buildCriteria and stays null until doStuff runs.
     */
    private Hashtable columnMap;

    /**
     * These static accessors let the CounterReport helper classes, which receive this panel, reach
     * its private combos, label and map.
     */
    public static FilterCombo getClientCombo(CounterReport r) {
        return r.clients;
    }

    public static FilterCombo getEntryFilter(CounterReport r) {
        return r.entries;
    }

    public static JLabel getTotalLabel(CounterReport r) {
        return r.total;
    }

    public static Hashtable getColumnMap(CounterReport r) {
        return r.columnMap;
    }

    /**
     * @return the companies
     */
    public static Vector loadClients() {
        // The release in finally frees the transaction even when fetching the companies throws.
        try {
            return ClientManager.getInstance().getCompanies();
        } finally {
            TransactionManager.getInstance().release();
        }
    }

    /**
     * @return the persons of every company
     */
    public static Vector loadAllEntries() {
        // As in loadClients, the transaction is released whether the fetch succeeds or throws.
        try {
            return ClientManager.getInstance().getEntriesByCompany(-1);
        } finally {
            TransactionManager.getInstance().release();
        }
    }

    @Override
    public String getName() {
        return "Contor ore";
    }

    @Override
    public JPanel createFilterPanel() {
        JPanel panel = new JPanel();
        panel.add(new JLabel("Firma"));
        clients = new FilterCombo();
        clients.addActionListener(new CounterReportClientListener(this));
        panel.add(clients);
        panel.add(new JLabel("Persoana"));
        entries = new FilterCombo();
        panel.add(entries);
        return panel;
    }

    @Override
    public JPanel createSecondaryPanel() {
        JPanel panel = new JPanel();
        panel.add(new JLabel(DialogOption.total));
        total = new JLabel("0");
        panel.add(total);
        return panel;
    }

    @Override
    public ListTableModel createTableModel() {
        CounterReportTableModel cells = new CounterReportTableModel(this);
        // Cell text comes from CounterReportTableModel, the same class that printReport and
        // exportReport use. setValue does nothing and no cell is editable, so the table is
        // read-only.
        tm = new ListTableModel(columnNames, CommandLineArgs.getColumns(columnNames.length), new EditableTableModel() {
            @Override
            public Object getValue(int row, int column, Vector rows) {
                return cells.getCellText(rows.elementAt(row), column);
            }

            @Override
            public void setValue(Object value, int row, int column, Vector rows) {
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        return tm;
    }

    @Override
    public void doStuff() {
        // Must exist before buildCriteria, which clears it, so doStuff has to run before the first
        // load.
        columnMap = new Hashtable();
        CounterReportLoadAction load = new CounterReportLoadAction(this);
        CounterReportResetAction reset = new CounterReportResetAction(this);
        // Running both actions once fills the panel at start. The registrations below run them
        // again each time ClientManager fires CLIENTS_CHANGED.
        load.run();
        reset.run();
        ClientManager.getInstance().addObjectListener(load, ClientManager.CLIENTS_CHANGED);
        ClientManager.getInstance().addObjectListener(reset, ClientManager.CLIENTS_CHANGED);
    }

    @Override
    public Hashtable buildCriteria(Date start, Date stop) {
        Hashtable criteria = new Hashtable();
        criteria.put(FilterKeys.DATE_FROM, start);
        criteria.put(FilterKeys.DATE_TO, stop);
        // Cleared first so that a company or person chosen in an earlier run does not stay in the
        // export header after the filter goes back to all.
        columnMap.clear();
        columnMap.put(FilterKeys.DATE_FROM, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(start));
        columnMap.put(FilterKeys.DATE_TO, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(stop));
        // A filter is added only when the combo holds something other than its "all" choice.
        // Otherwise loadData finds no key and uses -1.
        if (ComboHelper.anythingButAllSelected(clients)) {
            criteria.put(FilterKeys.CLIENT_ID, clients.getSelectedItem());
            columnMap.put("Firma", clients.getSelectedItem());
        }
        if (ComboHelper.anythingButAllSelected(entries)) {
            criteria.put("Persoana", entries.getSelectedItem());
            columnMap.put("Persoana", entries.getSelectedItem());
        }
        return criteria;
    }

    @Override
    public Vector loadData(Hashtable criteria) {
        ClientPersJuridica company = (ClientPersJuridica) criteria.get(FilterKeys.CLIENT_ID);
        ClientEntry person = (ClientEntry) criteria.get("Persoana");
        // -1 turns a filter off. Each "(x = ? or ? = -1)" pair in the query gets the same value
        // twice: company 7 keeps only that company's persons, while -1 makes the second test true
        // for every row.
        int companyId = company == null ? -1 : company.getIdPersJuridica();
        int clientId = person == null ? -1 : person.clientId;
        Vector rows = new Vector();
        // The between test includes both ends of the period, and only entries with an exit count.
        // The left join keeps persons with no company, whose details column becomes ''. Each
        // person's total seconds are divided by 3600 and floored: entries of 2h30 and 3h45 give
        // 22500 s = 6.25 h, shown as 6.
        try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select persoane_fizice.lastname || ' ' || persoane_fizice.firstname, "
                + "client_entries.id_client, coalesce(persoane_juridice.company_name, ''), floor(sum(extract(epoch from data_iesire - data_ora)) / 3600) "
                + "from client_entries inner join persoane_fizice on persoane_fizice.id_client = client_entries.id_client "
                + "left join persoane_juridice on persoane_juridice.id = persoane_fizice.id_pers_juridica "
                + "where data_ora between ? and ? and data_iesire is not null and (persoane_fizice.id_pers_juridica = ? or ? = -1) "
                + "and (client_entries.id_client = ? or ? = -1) group by 1, 2, 3 order by 1")) {
            ps.setTimestamp(1, new Timestamp(((Date) criteria.get(FilterKeys.DATE_FROM)).getTime()));
            ps.setTimestamp(2, new Timestamp(((Date) criteria.get(FilterKeys.DATE_TO)).getTime()));
            ps.setInt(3, companyId);
            ps.setInt(4, companyId);
            ps.setInt(5, clientId);
            ps.setInt(6, clientId);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                ReportRow r = new ReportRow();
                r.name = rs.getString(1);
                r.code = rs.getString(2);
                r.details = rs.getString(3);
                r.hours = rs.getInt(4);
                rows.add(r);
            }
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, with the cause kept.
            throw new IllegalStateException(e);
        }
        return rows;
    }

    @Override
    public void afterDataLoaded() {
        // Sums the hours each person already has floored. Two persons with 1.5 h each show 1 + 1 =
        // 2 in the total, not 3.
        int hours = 0;
        for (Object o : data)
            hours += ((ReportRow) o).hours;
        total.setText(Integer.toString(hours));
    }

    @Override
    public Comparator getComparator(int column) {
        return null;
    }

    @Override
    public void printReport() {
        ReportPrinter.getInstance().print(ReportPrinter.getInstance().buildReport(data, new CounterReportTableModel(this)));
    }

    @Override
    public void exportReport() {
        ReportPrinter.getInstance().export(this, new CounterReportTableModel(this), data);
    }

    @Override
    public void exportToExcel(File file) {
        try {
            ExcelExporter.export(file, data, new CounterReportExcelWriter(this), columnMap);
        } catch (IOException | WriteException e) {
            Logger.logException(this, e);
        }
    }
}
