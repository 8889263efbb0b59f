/*
 * A report panel that turns three text fields and a date range into query filters, loads rows
 * through CazariService, and prints or exports them to Excel. buildCriteria writes to a fresh
 * filter table for the query and also to the long-lived printCriteria table that goes along with
 * printouts and exports. createFilterPanel must run before buildCriteria because it creates the
 * text fields. doStuff must run before printing because it creates pdfReportInterface. Static
 * accessors expose the column names, the loaded data and the print criteria to code outside the
 * instance.
 */
package ro.ixsanix.restaurant.modules.rezervari;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jxl.write.WriteException;

import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.CazariPdfInterface;
import unnamed.CazariRowFactory;
import unnamed.CazariService;
import unnamed.DialogOption;
import unnamed.FilterKeys;
import unnamed.ListTableModel;
import unnamed.ExcelExporter;
import unnamed.ReportDataSource;
import unnamed.ReportPrinter;
import unnamed.ReportTableModel;

public class CazariReport extends AbstractReportPanel {

  /* dynamic class fields */

  private ReportTableModel pdfReportInterface;

  // criteriile pentru raport
  private Hashtable printCriteria = new Hashtable();

  /* static class fields */

  private static final String[] COLUMN_NAMES = {"Nume",
    "Act", "Adresa", "Perioada", "Camera", "Tarif"};
  /**
   * Must match COLUMN_NAMES in length and order; all six columns hold String values.
   */
  private static final Class[] COLUMN_CLASSES = {
    String.class, String.class, String.class, String.class, String.class, String.class};

  private JTextField cameraField;
  private JTextField adresaField;
  private JTextField numeField;

  @Override
  public final Hashtable buildCriteria(Date start, Date stop) {
    // A new filter table is built on each call, while printCriteria persists across calls.
    Hashtable filters = new Hashtable();
    
    String camera = cameraField.getText();
    if (Validators.correctString(camera)) {
      filters.put("Camera", camera);
      printCriteria.put("Camera", camera);
    } else {
      // printCriteria is reused, so without this removal a camera entered in an earlier run would
      // still appear among the exported criteria once the field is cleared.
      printCriteria.remove("Camera");
    }
    
    String nume = numeField.getText();
    if (Validators.correctString(nume)) {
      filters.put("Nume", nume);
      printCriteria.put("Nume", nume);
    } else {
      printCriteria.remove("Nume");
    }
    
    String adresa = adresaField.getText();
    if (Validators.correctString(adresa)) {
      filters.put("Adresa", adresa);
      printCriteria.put("Adresa", adresa);
    } else {
      printCriteria.remove("Adresa");
    }

    // Dates are always added. Filters keep the Date objects, while printCriteria stores them
    // formatted as human-readable text.
    filters.put(FilterKeys.DATE_FROM, start);
    filters.put(FilterKeys.DATE_TO, stop);
    printCriteria.put(DialogOption.start, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(start));
    printCriteria.put(DialogOption.stop, Formatters.DATE_AND_TIME_AND_SECONDS_HUMAN_FORMAT.format(stop));

    return filters;
  }

  @Override
  public final void printReport() {
    // Uses the inherited data field; pdfReportInterface remains null until doStuff has run.
    ReportPrinter.getInstance().printReport(this, pdfReportInterface, null, data);
  }

  @Override
  public final void printTextReport() {
    String content = ReportPrinter.getInstance().buildReport(data, pdfReportInterface);
    ReportPrinter.getInstance().print(content);
  }

  @Override
  public final Vector loadData(Hashtable savedPrintCriteria) {
    // Passes the given table straight to findCazari and returns its result unchanged.
    return CazariService.getInstance().findCazari(savedPrintCriteria);
  }

  @Override
  public final void exportToExcel(File outputFile) {
    // Both exceptions are only logged, so the caller is never told that the export failed.
    try {
      ExcelExporter.export(outputFile, data, new ReportDataSource(this), printCriteria);
    } catch (WriteException e) {
      Logger.logException(this, e);
    } catch (IOException e) {
      Logger.logException(this, e);
    }
  }

  @Override
  public String getName() {
    return "Raport cazari";
  }

  @Override
  public final ListTableModel createTableModel() {
    // Stores the model in the inherited tm field as well as returning it.
    tm = new ListTableModel(COLUMN_NAMES, COLUMN_CLASSES, new CazariRowFactory());

    return tm;
  }

  @Override
  public final JPanel createSecondaryPanel() {
    return null;
  }

  @Override
  public final JPanel createFilterPanel() {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    
    // One constraints object is reused for every component. Each row resets gridx to 0 and the
    // label's weightx to 0, so only the text fields stretch horizontally.
    c.insets = new Insets(2, 2, 2, 2);
    c.gridheight = 1;
    c.gridwidth = 1;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;
    
    c.gridy = 0;
    c.gridx = 0;
    c.weightx = 0.0;
    panel.add(new JLabel("Camera"), c);
    
    c.gridx++;
    c.weightx = 1.0;
    cameraField = new JTextField(20);
    panel.add(cameraField, c);
    
    c.gridy++;
    c.gridx = 0;
    c.weightx = 0.0;
    panel.add(new JLabel("Nume"), c);
    
    c.gridx++;
    c.weightx = 1.0;
    numeField = new JTextField(20);
    panel.add(numeField, c);
    
    c.gridy++;
    c.gridx = 0;
    c.weightx = 0.0;
    panel.add(new JLabel("Adresa"), c);
    
    c.gridx++;
    c.weightx = 1.0;
    adresaField = new JTextField(20);
    panel.add(adresaField, c);
    
    return panel;
  }

  @Override
  public final void sortData() {
    // we are not sorting
  }
  
  @Override
  public void doStuff() {
    pdfReportInterface = new CazariPdfInterface(this);
  }
  
  @Override
  public final Comparator getComparator(int column) {
    // No column comparator is supplied, which is consistent with sortData doing nothing.
    return null;
  }

  public static String[] getColumnNames() {
    return COLUMN_NAMES;
  }

  /**
   * Returns the live data reference held by the instance, not a copy.
   */
  public static Vector getReportData(CazariReport instance) {
    return instance.data;
  }

  public static Hashtable getPrintCriteria(CazariReport instance) {
    return instance.printCriteria;
  }
}
