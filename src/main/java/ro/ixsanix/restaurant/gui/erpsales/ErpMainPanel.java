/*
 * Shows the delivery orders of the configured locations in a read-only four-column table. doStuff
 * builds the model and table, looks up the order sections once, loads the rows, and starts a
 * one-minute reload timer when LivrariMainPanel.refresh is set. A double click opens the row's
 * order in an OrderDialog and reloads afterwards. reload picks the location cards, fetches their
 * orders, and always releases the transaction.
 */
package ro.ixsanix.restaurant.gui.erpsales;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.Order;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.CategoryRef;
import unnamed.CommandLineArgs;
import unnamed.DialogOption;
import unnamed.EditableTableModel;
import unnamed.ListTableModel;
import unnamed.OrderDialog;
import unnamed.ScreenPanel;
import unnamed.TransactionManager;

/**
 * The delivery orders of the locations (LivrariMainPanel.locations): today's and the open ones, the imported ones too,
 * reloaded every minute with LivrariMainPanel.refresh. A double click opens the order in an OrderDialog.
 */
public class ErpMainPanel extends ScreenPanel {
	public ListTableModel tm;
	public JTable table;
	private Vector<CategoryRef> sections;

	@Override
	public void doStuff() {
		setLayout(new BorderLayout());
		// The columns are order id, start time formatted from epoch milliseconds, external code
		// and details. setValue ignores edits and no cell is editable.
		tm = new ListTableModel(new String[] { DialogOption.comanda, DialogOption.data, "Cod extern", DialogOption.detalii }, CommandLineArgs.getColumns(4),
				new EditableTableModel() {
					@Override
					public Object getValue(int row, int column, Vector rows) {
						Order o = (Order) rows.get(row);
						switch (column) {
							case 0:
								return o.getId();
							case 1:
								return Formatters.DATE_AND_TIME_FORMAT.format(new java.util.Date(o.getStartTime()));
							case 2:
								return o.getExternalId();
							default:
								return o.getDetalii();
						}
					}

					@Override
					public void setValue(Object value, int row, int column, Vector rows) {
					}

					@Override
					public boolean isCellEditable(int row, int column) {
						return false;
					}
				});
		table = new JTable(tm);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				// rowAtPoint returns -1 below the last row, so only a double click on an actual
				// row opens a dialog.
				if (e.getClickCount() == 2 && row >= 0) {
					OrderDialog.show(ErpMainPanel.this, (Order) tm.getRow(row), null, sections);
					// Reloads as soon as show returns, so any change made to the order appears in
					// the table.
					reload();
				}
			}
		});
		add(new JScrollPane(table), BorderLayout.CENTER);
		// The sections are computed once, before the first reload, and every dialog opened by a
		// double click receives them.
		sections = OrderDialog.findSections(LivrariMainPanel.sections);
		reload();
		// The 60000 ms timer reloads every minute on the Swing event thread, and only when refresh
		// is on.
		if (LivrariMainPanel.refresh)
			new Timer(60000, e -> reload()).start();
	}

	public void reload() {
		RestLogic logic = RestLogic.getInstance();
		try {
			// With no location names configured, getMacards(1) supplies the cards. Otherwise the
			// cards are looked up by name. On an SQL error the table keeps its previous rows.
			tm.setRows(logic.getOrders(LivrariMainPanel.locations.isEmpty() ? logic.getMacards(1) : logic.getMacardsByName(LivrariMainPanel.locations)));
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			TransactionManager.getInstance().release();
		}
	}
}
