package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog.ModalityType;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.Order;
import ro.prinezo.utils.noarch.Logger;

/**
 * An order in its dialog: the saved lines, the products of the sections (a click adds one of it to the new lines);
 * "Adauga" saves the new lines, "Sterge" deletes the order, "Renunta" closes.
 */
public class OrderDialog extends JPanel {
	Order order;
	/** the table, as the production screens show it; null for none */
	String _table;
	JDialog parentDialog;
	private final OrderModel saved = new OrderModel();
	final OrderModel added = new OrderModel();

	public OrderDialog(JDialog parentDialog, Order order, String table, Vector<CategoryRef> sections) {
		super(new BorderLayout());
		this.parentDialog = parentDialog;
		this.order = order;
		this._table = table;
		JPanel lines = new JPanel(new GridLayout(2, 1));
		JScrollPane savedPane = new JScrollPane(new JTable(saved));
		savedPane.setBorder(new TitledBorder(DialogOption.comanda + " " + order.getId()));
		lines.add(savedPane);
		JScrollPane addedPane = new JScrollPane(new JTable(added));
		addedPane.setBorder(new TitledBorder(DialogOption.adauga));
		lines.add(addedPane);
		add(lines, BorderLayout.CENTER);
		JPanel products = new JPanel(new GridLayout(0, 2));
		try {
			for (Product p : ProductCatalog2.getInstance().getProducts(sections)) {
				JButton button = new JButton(p.getName());
				button.addActionListener(e -> added.addOrderLine(newLine(p)));
				products.add(button);
			}
		} finally {
			TransactionManager.getInstance().release();
		}
		JPanel top = new JPanel(new BorderLayout());
		top.add(products, BorderLayout.NORTH);
		JScrollPane productsPane = new JScrollPane(top);
		productsPane.setBorder(new TitledBorder(DialogOption.produs));
		add(productsPane, BorderLayout.EAST);
		JPanel buttons = new JPanel();
		JButton add = new JButton(DialogOption.adauga);
		add.addActionListener(new AddLinesToOrderListener(this, added));
		buttons.add(add);
		JButton delete = new JButton(DialogOption.sterge);
		delete.addActionListener(new DeleteOrderListener(this));
		buttons.add(delete);
		JButton cancel = new JButton(DialogOption.renunta);
		cancel.addActionListener(e -> parentDialog.dispose());
		buttons.add(cancel);
		add(buttons, BorderLayout.SOUTH);
		reloadLines();
	}

	/**
	 * Reads the saved lines of the order again.
	 */
	void reloadLines() {
		try {
			Vector<OrderLine> lines = RestLogic.getInstance().getOrderLines(order.getId(), false, -1, null, -1);
			for (OrderLine line : lines)
				line.description = ProductCatalog2.getInstance().getProduct(line.productId).getName();
			saved.setOrderLines(lines);
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			TransactionManager.getInstance().release();
		}
	}

	private OrderLine newLine(Product p) {
		RestLogic logic = RestLogic.getInstance();
		try {
			OrderLine line = logic.createOrderLine(p, 0, 1, null, order.getUser(), order.getTable(), -1, -1, -1, System.currentTimeMillis(), logic.getPrice(p.getId()), null, 1);
			line.vatRate = VatRegistry.getInstance().getVat(VatRegistry.getInstance().rateFor(p.getId())).rate;
			return line;
		} finally {
			TransactionManager.getInstance().release();
		}
	}

	/**
	 * Shows the order in a modal dialog over the owner; returns when it is closed.
	 */
	public static void show(Component owner, Order order, String table, Vector<CategoryRef> sections) {
		JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(owner), DialogOption.comanda + " " + order.getId() + (table == null ? "" : " - " + table),
				ModalityType.APPLICATION_MODAL);
		dialog.setContentPane(new OrderDialog(dialog, order, table, sections));
		dialog.setSize(900, 600);
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}

	/**
	 * @return the sections with these names; those of type 1 when no name is given
	 */
	public static Vector<CategoryRef> findSections(Vector<String> names) {
		try {
			if (names.isEmpty())
				return ProductCatalog2.getInstance().getSectionsByType(1);
			Vector<CategoryRef> sections = new Vector<>();
			for (String name : names)
				sections.add(ProductCatalog2.getInstance().findCategoryRef(name));
			return sections;
		} finally {
			TransactionManager.getInstance().release();
		}
	}
}
