/*
 * Report panel that lists every bon returned by RestLogic in a single-column table and hands
 * printing and export to ReportPrinter. It takes no date criteria, filter panel, secondary panel,
 * settings or sorting, so those hooks return null or an empty table. doStuff must run before
 * printReport or exportReport, because it creates the reportInterface that both of them pass on.
 */
package ro.ixsanix.restaurant.base.reports;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.reports.AbstractReportPanel;

import unnamed.CommandLineArgs;
import unnamed.ReportTableModel;
import unnamed.ReportSettings;
import unnamed.DialogOption;
import unnamed.ListTableModel;
import unnamed.ReportPrinter;
import unnamed.BonRowRenderer;
import unnamed.BonReportInterface;

public class BonReport extends AbstractReportPanel {


    private ReportTableModel reportInterface;


    /**
     * The one column's title is the text CommandLineArgs.format gives for DialogOption.bon with no
     * arguments.
     */
    public static final String [] columnNames = {CommandLineArgs.format(DialogOption.bon, new String[0])};

    private Hashtable printCriteria = new Hashtable();


    @Override
    public final Hashtable buildCriteria(Date from, Date to) {
        return new Hashtable();
    }

    @Override
    public final JPanel createFilterPanel() {
        return null;
    }

    @Override
    public final ListTableModel createTableModel() {
        // The model is kept in tm as well as returned, and the report data is read through that
        // field.
        this.tm = new ListTableModel (columnNames, CommandLineArgs.getColumns(1) , new BonRowRenderer());
        return this.tm;
    }

    @Override
    public final JPanel createSecondaryPanel() {
        return null;
    }

    @Override
    public String getName() {
        return CommandLineArgs.format(DialogOption.raportBonuri, new String[0]);
    }


    @Override
    public final Vector loadData(Hashtable criteria) {
        // The criteria are ignored, so every load returns the same full list whatever range is
        // chosen.
        return RestLogic.getInstance().getBons();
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
    public final ReportSettings getReportSettings() {
        return null;
    }

    @Override
    public final void viewInGrid() {
    }

    @Override
    public final void exportToExcel(File file) {
    }


    @Override
    public void doStuff() {
        // Until this runs, reportInterface stays null.
        this.reportInterface = new BonReportInterface(this);
    }

    @Override
    public final Comparator getComparator (int column) {
        return null;
    }

    /**
     * Returns the panel's own table rather than a new one, so entries added through it are seen by
     * the panel.
     */
    public static Hashtable getPrintCriteria(BonReport panel) { return panel.printCriteria;}
}
