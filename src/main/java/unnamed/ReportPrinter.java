package unnamed;

import java.awt.BorderLayout;
import java.awt.print.PrinterException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Logger;

/**
 * Turns a report into an HTML page, prints it and shows it before printing.
 */
public class ReportPrinter {
	private static ReportPrinter instance;

	public static synchronized ReportPrinter getInstance() {
		if(instance == null)
			instance = new ReportPrinter();
		return instance;
	}

	/**
	 * @return the report as HTML: title, criteria, the table with its footer
	 */
	public String buildReport(Vector data, ReportTableModel model) {
		StringBuilder sb = new StringBuilder("<html><body><h3>").append(escape(model.getTableName())).append("</h3>");
		Hashtable criteria = model.getColumnMap();
		if(criteria != null) {
			for(Object o : criteria.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				sb.append(escape(e.getKey())).append(": ").append(escape(e.getValue())).append("<br>");
			}
		}
		int n = model.getColumnCount();
		int parts = 0;
		for(int i = 0; i < n; i++)
			parts += model.getColumnWidth(i);
		sb.append("<table width=\"100%\" border=\"1\" cellspacing=\"0\"><tr>");
		for(int i = 0; i < n; i++)
			sb.append("<th width=\"").append(100 * model.getColumnWidth(i) / Math.max(parts, 1)).append("%\">").append(escape(model.getColumnName(i))).append("</th>");
		sb.append("</tr>");
		for(Object row : data) {
			sb.append("<tr>");
			for(int i = 0; i < n; i++)
				sb.append("<td>").append(escape(model.getCellText(row, i))).append("</td>");
			sb.append("</tr>");
		}
		sb.append("<tr>");
		for(int i = 0; i < n; i++)
			sb.append("<td><b>").append(escape(model.getFooter(i))).append("</b></td>");
		return sb.append("</tr></table></body></html>").toString();
	}

	private static String escape(Object o) {
		return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Prints the HTML page on the default printer.
	 */
	public void print(String html) {
		print(html, false);
	}

	private void print(String html, boolean askPrinter) {
		try {
			new JEditorPane("text/html", html).print(null, null, askPrinter, null, null, askPrinter);
		} catch (PrinterException e) {
			Logger.logException(this, e);
		}
	}

	/**
	 * Prints the report, letting the user choose the printer.
	 * @param settings the page settings; null for the default ones
	 */
	public void printReport(AbstractReportPanel panel, ReportTableModel model, ReportSettings settings, Vector data) {
		print(buildReport(data, model), true);
	}

	/**
	 * Shows the report in a window, from which it can be printed.
	 */
	public void export(AbstractReportPanel panel, ReportTableModel model, Vector data) {
		String html = buildReport(data, model);
		JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(panel), model.getTableName());
		JEditorPane pane = new JEditorPane("text/html", html);
		pane.setEditable(false);
		pane.setCaretPosition(0);
		dialog.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
		JButton print = new JButton(DialogOption.print);
		print.addActionListener(e -> print(html));
		dialog.getContentPane().add(print, BorderLayout.SOUTH);
		dialog.setSize(800, 600);
		dialog.setLocationRelativeTo(panel);
		dialog.setVisible(true);
	}
}
