/*
 * Lists the active products with their price, markup and label-print flag, and lets the user edit,
 * cost, print and export them. createFilterPanel makes the search field and the Extins box, and
 * createSecondaryPanel makes the action buttons and the totals label. doStuff creates labelMap and
 * reloads. buildCriteria turns the search text into the criteria that loadData runs its query on,
 * and afterDataLoaded refreshes the totals. The public static accessors let the separate action,
 * editor and writer classes reach the panel's private fields. buildCriteria needs searchField and
 * labelMap, so createFilterPanel and doStuff must have run before it.
 */
package ro.ixsanix.restaurant.gui.admin.prices;

import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import jxl.write.WriteException;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.utils.reports.AbstractReportPanel;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.ComputeCostAction;
import unnamed.CostComparator;
import unnamed.DeselectAllPrintAction;
import unnamed.DialogOption;
import unnamed.Dialogs;
import unnamed.EnterKeyReloadListener;
import unnamed.ExcelExporter;
import unnamed.FocusRefreshListener;
import unnamed.ListTableModel;
import unnamed.NameComparator;
import unnamed.PriceComparator;
import unnamed.PriceRow;
import unnamed.PricesSheetWriter;
import unnamed.PricesTableEditor;
import unnamed.PricesTableModel;
import unnamed.PrintFlagComparator;
import unnamed.ProductCatalog;
import unnamed.RemoveBarcodeAction;
import unnamed.ReportPrinter;
import unnamed.RowPopupListener;
import unnamed.SelectAllPrintAction;
import unnamed.SummaryTableModel;
import unnamed.TransactionManager;

/**
 * The products with their prices: edit the price and the label-print flag, compute costs, print, Excel.
 */
public class PricesReport extends AbstractReportPanel {
	/**
	 * The two arrays are parallel, one entry per table column, and getComparator uses the same
	 * indexes: 0 name, 1 price, 2 markup, 3 last purchase price, 4 print flag.
	 */
	private static final String[] columnNames = { DialogOption.denumire, DialogOption.pret, "Adaos", "Ultimul pret acz", DialogOption.print };
	private static final Class[] columnClasses = { String.class, Double.class, Double.class, Double.class, Boolean.class };
	private SearchField searchField;
	private JCheckBox extended;
	private JLabel totals;
	/**
	 * One map is both the criteria of the load and the labels of the Excel export, so the export
	 * shows the search in use.
	 */
	private Hashtable labelMap;

	/**
	 * The search text (name or barcode); it loads the report again when refreshed.
	 */
	public static class SearchField extends JTextField {
		private final PricesReport report;

		SearchField(PricesReport report) {
			super(20);
			this.report = report;
		}

		/**
		 * Any refresh of the field reloads the whole report with the current text.
		 */
		public void refresh() {
			report.reload();
		}
	}

	public static String[] getColumnNames() {
		return columnNames;
	}

	/** the printed report and Excel file have the markup and purchase price columns too */
	public static boolean isExtended(PricesReport r) {
		return r.extended.isSelected();
	}

	public static ListTableModel getTableModel(PricesReport r) {
		return r.tm;
	}

	public static JTable getTable(PricesReport r) {
		return r.table;
	}

	public static Hashtable getLabelMap(PricesReport r) {
		return r.labelMap;
	}

	public static SearchField getSearchField(PricesReport r) {
		return r.searchField;
	}

	public static Vector getRows(PricesReport r) {
		return r.data;
	}

	@Override
	public String getName() {
		return "Preturi";
	}

	@Override
	public JPanel createFilterPanel() {
		JPanel panel = new JPanel();
		panel.add(new JLabel("Cauta"));
		searchField = new SearchField(this);
		searchField.addKeyListener(new EnterKeyReloadListener(this));
		searchField.addFocusListener(new FocusRefreshListener(this));
		panel.add(searchField);
		extended = new JCheckBox("Extins");
		panel.add(extended);
		return panel;
	}

	@Override
	public ListTableModel createTableModel() {
		// The table model is kept in tm so that the static getTableModel and update can reach it.
		tm = new ListTableModel(columnNames, columnClasses, new PricesTableEditor(this));
		return tm;
	}

	@Override
	public JPanel createSecondaryPanel() {
		JPanel panel = new JPanel(new GridLayout(1, 0));
		JButton b = new JButton("Calcul cost");
		b.addActionListener(new ComputeCostAction(this, this));
		panel.add(b);
		b = new JButton("Sterge cod bare");
		b.addActionListener(new RemoveBarcodeAction(this, this));
		panel.add(b);
		b = new JButton("Selecteaza tot");
		b.addActionListener(new SelectAllPrintAction(this, this));
		panel.add(b);
		b = new JButton("Deselecteaza tot");
		b.addActionListener(new DeselectAllPrintAction(this, this));
		panel.add(b);
		b = new JButton("Print sumar");
		// Prints the rows now loaded, through the summary layout, without reloading them.
		b.addActionListener(e -> ReportPrinter.getInstance().print(ReportPrinter.getInstance().buildReport(data, new SummaryTableModel(this))));
		panel.add(b);
		totals = new JLabel();
		panel.add(totals);
		return panel;
	}

	@Override
	public void doStuff() {
		labelMap = new Hashtable();
		// buildCriteria ignores start and stop, so the date filters would have no effect.
		datePanel.setVisible(false);
		table.addMouseListener(new RowPopupListener(this, this));
		reload();
	}

	@Override
	public Hashtable buildCriteria(Date start, Date stop) {
		// The map is cleared first so a search that was removed leaves no stale key. For example "
		// cola " is stored as "Cautare"="cola", while blank text stores nothing and loadData then
		// gets null.
		labelMap.clear();
		if(searchField.getText().trim().length() > 0)
			labelMap.put("Cautare", searchField.getText().trim());
		return labelMap;
	}

	@Override
	public Vector loadData(Hashtable criteria) {
		String search = (String) criteria.get("Cautare");
		Vector rows = new Vector();
		// Column 5 is the stock id only when the product has no prices row, else 0. The price is
		// taken from prices, else from the stock's sell price, else 0. Column 4 is the product's
		// first barcode by id.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select products.id, products.label, products.print_flag, "
				+ "(select barcode from products_barcodes where id_product = products.id order by id limit 1), "
				+ "case when prices.id is null then coalesce(produse_finite.id_stock, 0) else 0 end, coalesce(prices.price, stocks.sell_price, 0), "
				+ "coalesce(stocks.pret_achizitie, 0) from products left join prices on prices.id_product = products.id "
				+ "left join produse_finite on produse_finite.id_product = products.id left join stocks on stocks.id = produse_finite.id_stock "
				+ "where products.status = 1 and (? is null or products.label ilike '%' || ? || '%' "
				+ "or exists (select 1 from products_barcodes where id_product = products.id and barcode = ?)) order by products.label")) {
			// The same search is bound to all three placeholders. A null makes "? is null" true,
			// which lists every active product; otherwise a label containing the text, or an exact
			// barcode, matches.
			for(int i = 1; i <= 3; i++)
				ps.setString(i, search);
			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				PriceRow r = new PriceRow();
				r.productId = rs.getInt(1);
				r.internalCode = String.valueOf(r.productId);
				r.name = rs.getString(2);
				r.printFlag = rs.getBoolean(3);
				r.barcode = rs.getString(4);
				r.stockId = rs.getInt(5);
				r.price = rs.getDouble(6);
				r.lastPurchasePrice = rs.getDouble(7);
				// Markup is the plain difference, for example 12.5 - 8 = 4.5. With no purchase
				// price it equals the price.
				r.markup = r.price - r.lastPurchasePrice;
				rows.add(r);
			}
		} catch (SQLException e) {
			// The SQL error is rethrown unchecked, since loadData declares no checked exception.
			throw new IllegalStateException(e);
		}
		return rows;
	}

	@Override
	public void afterDataLoaded() {
		updateTotals();
	}

	public void updateTotals() {
		int print = 0;
		// Counts the rows flagged for label printing, shown for example as "Produse: 120, de
		// tiparit: 15".
		for(Object o : data) {
			if(((PriceRow) o).printFlag)
				print++;
		}
		totals.setText("Produse: " + data.size() + ", de tiparit: " + print);
	}

	/**
	 * Lets the user change the product's name and price.
	 * @param stock the stock item of the product, renamed with it; may be null
	 */
	public void update(Stock stock, PriceRow item, int row) {
		JTextField name = new JTextField(item.name, 30);
		JTextField price = new JTextField(String.valueOf(item.price), 10);
		JPanel panel = new JPanel(new GridLayout(0, 2));
		panel.add(new JLabel(DialogOption.denumire));
		panel.add(name);
		panel.add(new JLabel(DialogOption.pret));
		panel.add(price);
		// Cancel or closing the dialog changes nothing.
		if(JOptionPane.showConfirmDialog(this, panel, DialogOption.modifica, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
			return;
		String amount = AppUtils.normalizeDecimal(price.getText());
		// The price is normalized first, so a decimal comma is accepted. Text that is still not a
		// number stops before anything is saved.
		if(!Validators.correctDouble(amount)) {
			Dialogs.showMessage(this, "Valoarea trebuie sa fie un numar", DialogOption.nuPotContinua);
			return;
		}
		TransactionManager db = TransactionManager.getInstance();
		try {
			// The product and stock renames share one transaction and are committed together.
			Product p = ProductCatalog.getInstance().getProduct(item.productId);
			p.setName(name.getText());
			ProductCatalog.getInstance().updateProduct(p);
			if(stock != null) {
				try (PreparedStatement ps = db.getConnection().prepareStatement("update stocks set label = ? where id = ?")) {
					ps.setString(1, name.getText());
					ps.setInt(2, stock.id);
					ps.execute();
				}
			}
			db.commit();
			// The row's name changes only after the commit succeeds.
			item.name = name.getText();
		} catch (SQLException e) {
			Logger.logException(this, e);
			// On an error the new price is not applied either, and release in finally frees the
			// connection on both paths.
			return;
		} finally {
			db.release();
		}
		// The price is not written here: it goes through the table model's column 1, so the
		// model's editor handles it. row is a row index of that model.
		tm.setValueAt(Double.valueOf(amount), row, 1);
		tm.fireTableRowsUpdated(row, row);
	}

	@Override
	public Comparator getComparator(int column) {
		switch(column) {
			case 0:
				return new NameComparator();
			case 1:
				return new PriceComparator();
			case 2:
				return new CostComparator();
			case 4:
				return new PrintFlagComparator();
			default:
				// Column 3 and any other column get no comparator.
				return null;
		}
	}

	@Override
	public void printReport() {
		ReportPrinter.getInstance().print(ReportPrinter.getInstance().buildReport(data, new PricesTableModel(this)));
	}

	@Override
	public void exportReport() {
		ReportPrinter.getInstance().export(this, new PricesTableModel(this), data);
	}

	@Override
	public void exportToExcel(File file) {
		try {
			// The labels of the current search go into the file, and a failed write is only
			// logged.
			ExcelExporter.export(file, data, new PricesSheetWriter(this), labelMap);
		} catch (IOException | WriteException e) {
			Logger.logException(this, e);
		}
	}
}
