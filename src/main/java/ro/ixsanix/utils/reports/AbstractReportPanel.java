package ro.ixsanix.utils.reports;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerDateModel;

import unnamed.DialogOption;
import unnamed.ListTableModel;
import unnamed.ReportSettings;
import unnamed.ScreenPanel;
import unnamed.TransactionManager;

/**
 * A report screen: period, the subclass's filters, the table of rows and the buttons load, print, preview and Excel.
 * It is built in the constructor; the subclass fills its lists in doStuff().
 */
public abstract class AbstractReportPanel extends ScreenPanel {
	public ListTableModel tm;
	public JTable table;
	public Vector data = new Vector();
	public JSpinner from;
	public JSpinner to;
	protected JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private int sortColumn;

	public AbstractReportPanel() {
		setLayout(new BorderLayout());
		Calendar c = Calendar.getInstance();
		// From is today at 00:00:00. To is one day later minus one second, 23:59:59 of the same
		// day.
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		from = dateSpinner(c.getTime());
		c.add(Calendar.DATE, 1);
		c.add(Calendar.SECOND, -1);
		to = dateSpinner(c.getTime());
		datePanel.add(new JLabel(DialogOption.start));
		datePanel.add(from);
		datePanel.add(new JLabel(DialogOption.stop));
		datePanel.add(to);

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(datePanel);
		// This runs inside this constructor, before the subclass's field initializers, as do
		// createTableModel and createSecondaryPanel. They must not rely on subclass fields.
		JPanel filters = createFilterPanel();
		if(filters != null)
			top.add(filters);
		top.add(button("Incarca", this::reload));
		top.add(button(DialogOption.print, this::printReport));
		// These buttons appear only when the subclass overrides the method.
		if(overrides("exportReport"))
			top.add(button("Previzualizare", this::exportReport));
		if(overrides("printTextReport"))
			top.add(button("Tiparire text", this::printTextReport));
		top.add(button("Excel", this::chooseExcelFile));
		add(top, BorderLayout.NORTH);

		tm = createTableModel();
		table = new JTable(tm);
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Converted to a model index, so the sort still follows the right column after the
				// user moves columns.
				sortColumn = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
				sortData();
				// Sorts the data Vector in place. The model is redrawn from the rows reload handed
				// it.
				tm.fireTableDataChanged();
			}
		});
		add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel secondary = createSecondaryPanel();
		if(secondary != null)
			add(secondary, BorderLayout.SOUTH);
	}

	private static JSpinner dateSpinner(Date date) {
		JSpinner s = new JSpinner(new SpinnerDateModel(date, null, null, Calendar.MINUTE));
		s.setEditor(new JSpinner.DateEditor(s, "dd.MM.yyyy HH:mm"));
		return s;
	}

	private static JButton button(String text, Runnable action) {
		JButton b = new JButton(text);
		b.addActionListener(e -> action.run());
		return b;
	}

	private boolean overrides(String method) {
		try {
			// getMethod sees only public methods, inherited ones included. The declaring class
			// differs from this one only when a subclass overrides the method.
			return getClass().getMethod(method).getDeclaringClass() != AbstractReportPanel.class;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private void chooseExcelFile() {
		JFileChooser chooser = new JFileChooser();
		// The export runs only when the user confirms a file.
		if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			exportToExcel(chooser.getSelectedFile());
	}

	public abstract JPanel createFilterPanel();

	public abstract ListTableModel createTableModel();

	/**
	 * @return the rows for the criteria; an empty Vector when none fits
	 */
	public abstract Vector loadData(Hashtable criteria);

	public abstract void printReport();

	public abstract void exportToExcel(File file);

	/**
	 * @return the order of the rows when the header of the column is clicked, or null
	 */
	public abstract Comparator getComparator(int column);

	/**
	 * @return the criteria of the period and of the filters, for loadData
	 */
	public Hashtable buildCriteria(Date start, Date stop) {
		return new Hashtable();
	}

	/** the panel under the table, or null */
	public JPanel createSecondaryPanel() {
		return null;
	}

	/** shows the report before printing */
	public void exportReport() {
	}

	public void printTextReport() {
	}

	public void afterDataLoaded() {
	}

	public void viewInGrid() {
	}

	public ReportSettings getReportSettings() {
		return null;
	}

	public void sortData() {
		// A null comparator leaves the rows in their loaded order. sortColumn starts at 0.
		Comparator c = getComparator(sortColumn);
		if(c != null)
			Collections.sort(data, c);
	}

	/**
	 * Builds the table model again (the columns changed).
	 */
	public void refreshTable() {
		tm = createTableModel();
		// The header listener reads the tm field on each click, so it uses this new model.
		table.setModel(tm);
	}

	/**
	 * Loads the rows of the period and filters shown.
	 */
	public void reload() {
		try {
			data = loadData(buildCriteria((Date) from.getValue(), (Date) to.getValue()));
		} finally {
			// Released even when loadData throws. In that case data, sorting and the table keep
			// the previous rows.
			TransactionManager.getInstance().release();
		}
		// New rows are sorted by the last clicked column before they are shown.
		sortData();
		tm.setRows(data);
		afterDataLoaded();
	}
}
