package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog.ModalityType;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.print.AbstractPrinter;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.utils.Order;
import ro.prinezo.utils.noarch.Logger;

/**
 * An order in its dialog: the saved lines, the products of the sections (a click adds one of it to the new lines),
 * a barcode field (Enter adds its product to the new lines); "Adauga" saves the new lines, "Sterge" deletes the order,
 * "Nota" prints the saved lines, "Plata" records their total paid and closes the order, "Renunta" closes.
 */
public class OrderDialog extends JPanel {
	Order order;
	/** the table, as the production screens show it; null for none */
	String _table;
	JDialog parentDialog;
	/**
	 * saved shows the lines stored with the order. added holds the new lines, which are stored
	 * only through "Adauga".
	 */
	final OrderModel saved = new OrderModel();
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
			for (Product p : ProductCatalog.getInstance().getProducts(sections)) {
				JButton button = new JButton(p.getName());
				// Each click makes a new line of quantity 1 at the product's current price.
				button.addActionListener(e -> added.addOrderLine(newLine(p)));
				products.add(button);
			}
		} finally {
			// Every database use in this class ends with release, whether or not it throws.
			TransactionManager.getInstance().release();
		}
		JPanel top = new JPanel(new BorderLayout());
		top.add(products, BorderLayout.NORTH);
		JScrollPane productsPane = new JScrollPane(top);
		productsPane.setBorder(new TitledBorder(DialogOption.produs));
		add(productsPane, BorderLayout.EAST);
		JPanel buttons = new JPanel();
		JTextField barcode = new JTextField(15);
		barcode.setBorder(new TitledBorder(DialogOption.codBare));
		barcode.addActionListener(e -> {
			// The code is trimmed. An unknown code adds nothing, but the field is still cleared
			// for the next scan.
			Product p = findProduct(barcode.getText().trim());
			if (p != null)
				added.addOrderLine(newLine(p));
			barcode.setText("");
		});
		buttons.add(barcode);
		JButton add = new JButton(DialogOption.adauga);
		add.addActionListener(new AddLinesToOrderListener(this, added));
		buttons.add(add);
		JButton delete = new JButton(DialogOption.sterge);
		delete.addActionListener(new DeleteOrderListener(this));
		buttons.add(delete);
		JButton nota = new JButton("Nota");
		nota.addActionListener(e -> printNota());
		buttons.add(nota);
		JButton pay = new JButton("Plata");
		pay.addActionListener(e -> pay());
		buttons.add(pay);
		JButton cancel = new JButton(DialogOption.renunta);
		cancel.addActionListener(e -> parentDialog.dispose());
		buttons.add(cancel);
		add(buttons, BorderLayout.SOUTH);
		// This runs last, once both tables and their models are in place.
		reloadLines();
	}

	/**
	 * Reads the saved lines of the order again.
	 */
	void reloadLines() {
		try {
			Vector<OrderLine> lines = RestLogic.getInstance().getOrderLines(order.getId(), false, -1, null, -1);
			for (OrderLine line : lines)
				line.description = ProductCatalog.getInstance().getProduct(line.productId).getName();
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
			// The line takes the order's user and table, quantity 1, and the price RestLogic
			// answers at this moment.
			return logic.createOrderLine(p, 0, 1, null, order.getUser(), order.getTable(), -1, -1, -1, System.currentTimeMillis(), logic.getPrice(p.getId()), null, 1);
		} finally {
			TransactionManager.getInstance().release();
		}
	}

	/**
	 * @return the product of the barcode: the one the barcode server answers when RestLogic has its registry, else the
	 *         local database's; null for none
	 */
	private static Product findProduct(String code) {
		ProductBarcodeRegistry registry = RestLogic.getInstance().productBarcodeRegistry;
		try {
			if (registry == null)
				return ProductCatalog.getInstance().findProductByBarcode(code);
			List<ProductBarcodeBean> found = registry.lookupBarcode(code);
			// When the server knows no such code, the local database is not asked.
			if (found == null || found.isEmpty())
				return null;
			if (found.get(0).getIdStock() == null) // a reference-only server: the local product of the barcode
				return ProductCatalog.getInstance().findProductByBarcode(code);
			// The server's stock id comes as text; it is mapped to a product through StockLogic.
			return ProductCatalog.getInstance().getProduct(StockLogic.getInstance().getProductIdByStock(Integer.parseInt(found.get(0).getIdStock())));
		} finally {
			TransactionManager.getInstance().release();
		}
	}

	/**
	 * @return the total of the saved lines
	 */
	private double total() {
		// Only the saved lines count. Lines still in the added table are neither printed nor paid.
		double total = 0;
		for (OrderLine line : saved.getOrderLines())
			total += line.total();
		return total;
	}

	/**
	 * @return the lines as text, one "quantity x product = value" a line
	 */
	static String text(Vector<OrderLine> lines) {
		StringBuilder text = new StringBuilder();
		for (OrderLine l : lines)
			text.append(CommandLineArgs.formatNumber(l.quantity)).append(" x ").append(l.description).append(" = ").append(CommandLineArgs.formatAmount(l.total())).append('\n');
		return text.toString();
	}

	/**
	 * Tells the exports what was done on the order: on EventHub, the map ExportTask reads.
	 */
	void publish(ReportType type, String description) {
		Map<String, Object> event = new HashMap<>();
		// The title is the order id, then " - " and the table only when there is a table, then the
		// current stamp.
		event.put("node_title", DialogOption.comanda + " " + order.getId() + (_table == null ? "" : " - " + _table) + " " + CommandLineArgs.currentStamp());
		event.put("node_description", description);
		EventHub.getInstance().notifyObjectListeners(type.eventType, event);
	}

	/**
	 * When RestLogic has a production station whose trigger is on, marks the table's production rows served through it
	 * (productie knows the rows by table only: an order without a table has none).
	 */
	private void served(Predicate<ProductieLogic> trigger) {
		ProductieLogic pl = RestLogic.getInstance().productieLogic;
		// Nothing is marked when there is no production station, when its trigger is off, or when
		// the order has no table.
		if (pl == null || !trigger.test(pl) || _table == null)
			return;
		// Every row of the table is selected, so setStatus marks them all as served.
		Vector items = pl.loadItems(pl.sectionIds, _table, new StringBuffer(), ProductieLogic.productieMode, null);
		for (Object item : items)
			((ProductItem) item).selected = true;
		pl.setStatus(items, ProductieLogic.SERVIT);
	}

	/**
	 * Prints the saved lines, with their total, on the nota printers of the order's location.
	 */
	private void printNota() {
		Vector<NotaLine> lines = new Vector<>();
		for (OrderLine l : saved.getOrderLines()) {
			NotaLine line = new NotaLine();
			line.name = l.description;
			line.quantity = CommandLineArgs.formatNumber(l.quantity);
			line.unitPrice = CommandLineArgs.formatAmount(l.price);
			line.total = CommandLineArgs.formatAmount(l.total());
			lines.add(line);
		}
		String total = CommandLineArgs.formatAmount(total());
		String title = DialogOption.comanda + " " + order.getId();
		try {
			// The printers are picked by the location stored on the order's row.
			int location = TransactionManager.queryInt("select id_location from orders where id = ?", order.getId());
			CardUser waiter = CardUserRegistry.getInstance().findById(order.getUser());
			for (AbstractPrinter printer : PrinterManager.getInstance().getNotaPrinters(location))
				printer.printNota(lines, null, total, total, _table == null ? "" : _table, waiter == null ? "" : waiter.name, order.isProtocol(), null, new Vector(), "",
						1, null, null, null, null, null, null, title, new Date());
		} catch (SQLException e) {
			// On a failure nothing more is done: no event is published and no row is marked
			// served.
			Logger.logException(this, e);
			return;
		} finally {
			TransactionManager.getInstance().release();
		}
		// The event and the served marks follow only after the printers were reached.
		publish(ReportType.FO_NOTA, text(saved.getOrderLines()) + DialogOption.total + " " + total);
		served(pl -> pl.servitTriggersNota);
	}

	/**
	 * Records one payment of the saved lines' total, of the payment type the user picks, and closes the order.
	 */
	private void pay() {
		Vector<PaymentType> types;
		TransactionManager db = TransactionManager.getInstance();
		try {
			types = PaymentTypeService.getInstance().findAll();
		} finally {
			db.release();
		}
		// A null choice means the user picked nothing, and then no payment is recorded.
		PaymentType type = new PaymentTypeChooser(types).selected;
		if (type == null)
			return;
		try {
			// The amount is the total of the saved lines, given both as the amount paid and as the
			// total.
			RestLogic.getInstance().addPayment(order, new PaymentEntry(type.id, total(), type.ecrMapping, type.label, "", -1, total()));
			RestLogic.getInstance().finishOrder(order, new Timestamp(System.currentTimeMillis()), null);
			// The payment and the closing of the order are committed together.
			db.commit();
		} catch (SQLException e) {
			// On a failure the dialog stays open and no row is marked served.
			Logger.logException(this, e);
			return;
		} finally {
			db.release();
		}
		// Rows are marked served only after the commit, and then the dialog closes.
		served(pl -> pl.servitTriggersIncasat);
		parentDialog.dispose();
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
		// On a modal dialog, setVisible does not return until the dialog is closed.
		dialog.setVisible(true);
	}

	/**
	 * @return the sections with these names; those of type 1 when no name is given
	 */
	public static Vector<CategoryRef> findSections(Vector<String> names) {
		try {
			// An empty list means all active sections of type 1.
			if (names.isEmpty())
				return ProductCatalog.getInstance().getSectionsByType(1);
			Vector<CategoryRef> sections = new Vector<>();
			for (String name : names)
				sections.add(ProductCatalog.getInstance().findCategoryRef(name));
			return sections;
		} finally {
			TransactionManager.getInstance().release();
		}
	}
}
