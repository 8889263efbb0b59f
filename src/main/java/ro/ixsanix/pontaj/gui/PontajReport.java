/*
 * Computes, for each employee, the number of distinct days and the hours worked from pontaj rows
 * that have a stop time and whose start falls in the period, optionally for one selected user. The
 * seconds of each row come from getSecondsSql, which subclasses replace (PontajRealOreReport uses
 * plain stop minus start). Here the seconds are the overlap with the plan shifts minus the overlap
 * with the rule breaks. doStuff fills the user combo and creates printCriteria, buildCriteria
 * fills both maps, loadData runs the query, and one ArrayReportModel serves print, export and
 * Excel.
 */
package ro.ixsanix.pontaj.gui;

import java.io.File;
import java.io.IOException;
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

import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.ArrayReportModel;
import unnamed.CardUser;
import unnamed.CardUserRegistry;
import unnamed.ComboHelper;
import unnamed.CommandLineArgs;
import unnamed.CustomRowRenderer;
import unnamed.DialogOption;
import unnamed.ExcelExporter;
import unnamed.FilterKeys;
import unnamed.ListTableModel;
import unnamed.ReportPrinter;
import unnamed.TransactionManager;

/**
 * The hours of each employee in the period (pontaj table), counted by the schedule plan: the time inside
 * the plan's shifts, less the breaks of the rules.
 */
public class PontajReport extends AbstractReportPanel {
    /**
     * For each shift of one tip, takes the seconds of the pontaj row that fall inside [day +
     * ora_start, day + ora_stop], where day is the row's start date. Negative overlaps become 0,
     * the overlaps are summed, and the result is 0 when no shift matches. The string ends after
     * "s.tip = ", so the caller must append the type and a closing parenthesis.
     */
    private static final String OVERLAP = "(select coalesce(sum(greatest(extract(epoch from least(pontaj.stop_time, pontaj.start_time::date + s.ora_stop) "
            + "- greatest(pontaj.start_time, pontaj.start_time::date + s.ora_start)), 0)), 0) from pontaj_shifts s where s.tip = ";
    private JComboBox users;
    /**
     * Holds the export header values across runs. The user key is removed and set again on each
     * buildCriteria.
     */
    private Hashtable printCriteria;
    /**
     * Shared by print, export and Excel. It reads headers from getColumnNames, so a subclass's
     * columns carry through.
     */
    private final ArrayReportModel model = new ArrayReportModel() {
        @Override
        public String[] getHeaders() {
            return getColumnNames();
        }

        @Override
        public String getTableName() {
            return getName();
        }

        @Override
        public Hashtable getColumnMap() {
            return printCriteria;
        }
    };

    @Override
    public String getName() {
        return "Pontaj";
    }

    protected String[] getColumnNames() {
        return new String[] { "Angajat", "Zile", "Ore" };
    }

    /** the seconds worked of a pontaj row */
    protected String getSecondsSql() {
        // A row from 08:00 to 17:00 against a plan shift from 09:00 to 18:00 gives 8 h = 28800 s.
        // A rule break from 12:00 to 13:00 takes off 3600 s, leaving 25200 s = 7 h. Time outside
        // every plan shift counts as 0.
        return OVERLAP + PlanOrarList.TIP + ") - " + OVERLAP + PontajRuleList.TIP + ")";
    }

    @Override
    public JPanel createFilterPanel() {
        JPanel panel = new JPanel();
        panel.add(new JLabel(DialogOption.utilizator));
        users = new JComboBox();
        panel.add(users);
        return panel;
    }

    @Override
    public ListTableModel createTableModel() {
        // Widths are asked for three columns, which matches both column sets shown here.
        tm = new ListTableModel(getColumnNames(), CommandLineArgs.getColumns(3), new CustomRowRenderer());
        return tm;
    }

    @Override
    public void doStuff() {
        printCriteria = new Hashtable();
        try {
            ComboHelper.replaceItemsForCombo(users, CardUserRegistry.getInstance().getUsers(), true);
        } finally {
            // The transaction is released even when loading the users throws.
            TransactionManager.getInstance().release();
        }
    }

    @Override
    public Hashtable buildCriteria(Date start, Date stop) {
        Hashtable criteria = new Hashtable();
        criteria.put(FilterKeys.DATE_FROM, start);
        criteria.put(FilterKeys.DATE_TO, stop);
        printCriteria.put(FilterKeys.DATE_FROM, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(start));
        printCriteria.put(FilterKeys.DATE_TO, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(stop));
        // Removed first so that a user chosen in an earlier run does not stay in the header once
        // no single user is selected.
        printCriteria.remove(FilterKeys.USER);
        // Only a CardUser acts as a filter. Any other item leaves the key out, and loadData then
        // passes -1.
        if (users.getSelectedItem() instanceof CardUser) {
            criteria.put(FilterKeys.USER, users.getSelectedItem());
            printCriteria.put(FilterKeys.USER, users.getSelectedItem());
        }
        return criteria;
    }

    @Override
    public Vector loadData(Hashtable criteria) {
        CardUser user = (CardUser) criteria.get(FilterKeys.USER);
        try {
            // Days are the distinct start dates. Hours are the summed seconds divided by 3600 and
            // rounded to 2 decimals: 25200 s + 27000 s = 52200 s = 14.5. Rows are grouped by user
            // id, so users with the same name stay separate. The user pair gets the same id twice,
            // and -1 disables that filter.
            return TransactionManager.getInstance().getConnection().queryRows("select users.name, count(distinct pontaj.start_time::date), "
                    + "round(sum(" + getSecondsSql() + ")::numeric / 3600, 2) from pontaj inner join users on users.id = pontaj.id_user "
                    + "where pontaj.start_time between ? and ? and pontaj.stop_time is not null and (users.id = ? or ? = -1) "
                    + "group by users.id, users.name order by users.name",
                    new Timestamp(((Date) criteria.get(FilterKeys.DATE_FROM)).getTime()), new Timestamp(((Date) criteria.get(FilterKeys.DATE_TO)).getTime()),
                    user == null ? -1 : user.id, user == null ? -1 : user.id);
        } catch (SQLException e) {
            // SQL failures are rethrown unchecked, with the cause kept.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Comparator getComparator(int column) {
        return null;
    }

    @Override
    public void printReport() {
        ReportPrinter.getInstance().print(ReportPrinter.getInstance().buildReport(data, model));
    }

    @Override
    public void exportReport() {
        ReportPrinter.getInstance().export(this, model, data);
    }

    @Override
    public void exportToExcel(File file) {
        try {
            ExcelExporter.export(file, data, model, printCriteria);
        } catch (IOException | WriteException e) {
            Logger.logException(this, e);
        }
    }
}
