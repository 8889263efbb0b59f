/*
 * Shows the lines that ProductieLogic.loadItems returns for the given sections as a list with one
 * entry per product name and the quantities added up, reloading from the database on refresh. A
 * click passes every productie row id merged into that entry to setStatus with productionState,
 * then reloads. Subclasses can change the label, the click action or the row loading through the
 * protected methods.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * The open lines of the sections as totals per product. Lines no longer in defaultState are shown orange (unless selected);
 * a click on a product sets productionState on its lines.
 */
public class ProductListPanel extends JPanel {
	protected final ProductieLogic logic;
	protected final Vector sections;
	protected final int productionState;
	protected final int defaultState;
	/**
	 * The model holds ProductItem objects; the renderer turns each one into its label text.
	 */
	protected final DefaultListModel model = new DefaultListModel();
	protected final JList list = new JList(model);

	public ProductListPanel(String title, int fontSize, ProductieLogic logic, Vector sections, int productionState, int defaultState) {
		super(new BorderLayout());
		this.logic = logic;
		this.sections = sections;
		this.productionState = productionState;
		this.defaultState = defaultState;
		setBorder(new TitledBorder(null, title, TitledBorder.LEFT, TitledBorder.TOP, new Font(null, Font.BOLD, fontSize)));
		list.setFont(new Font(null, Font.PLAIN, fontSize));
		list.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList l, Object value, int index, boolean isSelected, boolean hasFocus) {
				ProductItem item = (ProductItem) value;
				super.getListCellRendererComponent(l, label(item), index, isSelected, hasFocus);
				// The merged status is the lowest status among the product's lines, so an entry
				// turns orange when that lowest value differs from defaultState.
				if(item.status != ProductListPanel.this.defaultState && !isSelected)
					setBackground(Color.ORANGE);
				return this;
			}
		});
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int index = list.locationToIndex(e.getPoint());
				// locationToIndex returns the nearest row even for a click below the last one; the
				// cell bounds check ignores clicks on empty space.
				if(index < 0 || !list.getCellBounds(index, index).contains(e.getPoint()))
					return;
				clicked((ProductItem) model.get(index));
			}
		});
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	/**
	 * Sets productionState on the lines of the product clicked.
	 */
	protected void clicked(ProductItem item) {
		item.selected = true;
		// The vector holds one item, but that item's ids array carries every row of the product,
		// so all of them get the new status.
		logic.setStatus(new Vector(Arrays.asList(item)), productionState);
		refresh();
	}

	protected String label(ProductItem item) {
		return ProductieLogic.describe(item);
	}

	/**
	 * @return the open lines, one per product with the quantities added up
	 */
	protected Vector loadRows() {
		LinkedHashMap<String, ProductItem> totals = new LinkedHashMap<>();
		// Lines are grouped by denumire alone, so lines with the same name from different tables
		// or with different details merge into one; the first line seen keeps its other fields and
		// drops its details.
		for(Object o : logic.loadItems(sections, null, new StringBuffer(), ProductieLogic.productieMode, null)) {
			ProductItem item = (ProductItem) o;
			ProductItem total = totals.get(item.denumire);
			if(total == null) {
				item.detalii = null;
				totals.put(item.denumire, item);
				continue;
			}
			total.cantitate += item.cantitate;
			// Example: lines with status 1 and 3 and quantities 2 and 1 become one entry with
			// quantity 3, status 1 and both id arrays joined.
			total.status = Math.min(total.status, item.status);
			Integer[] ids = Arrays.copyOf(total.ids, total.ids.length + item.ids.length);
			System.arraycopy(item.ids, 0, ids, total.ids.length, item.ids.length);
			total.ids = ids;
		}
		return new Vector(totals.values());
	}

	public void refresh() {
		// Clearing and reloading replaces every item with a new object, so the list's selection
		// index is lost on each refresh.
		model.clear();
		for(Object o : loadRows())
			model.addElement(o);
	}
}
