package ro.ixsanix.productie.gui.quick;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;

import unnamed.SettingsStore;
import unnamed.DetailsActionListener;
import unnamed.ProductItem;
import unnamed.ProductListPanel;
import unnamed.ProductieButtons;
import unnamed.ProductieLogic;
import unnamed.ScreenPanel;

/**
 * Production without the tables step: the open lines of the station's sections as totals per product, reloaded every
 * productieQuickRefreshSeconds (the selection kept). A click selects products; the buttons of -productieShowButtons act on them: Zoom
 * (bigger font, or back), Detalii, and those named by the start of a status (Accept, Incep, Refuz, Terminat, Servit).
 */
public class QuickProductieMain extends ScreenPanel {
	/**
	 * A button's name is matched against the start of each of these status names in turn, and
	 * every status that matches is set.
	 */
	private static final int[] STATUSES = { ProductieLogic.ACCEPTAT, ProductieLogic.INCEPUT, ProductieLogic.REFUZAT, ProductieLogic.TERMINAT, ProductieLogic.SERVIT };
	public ProductListPanel products;

	@Override
	public void doStuff() {
		ProductieLogic logic = ProductieLogic.getInstance();
		SettingsStore settings = SettingsStore.getInstance();
		int fontSize = settings.getInt("productieFontSize", 20);
		products = new ProductListPanel("Produse", fontSize, logic, logic.sectionIds, logic.productionState, ProductieLogic.defaultState) {
			{
				JPanel buttons = new JPanel(new GridLayout(1, 0, 2, 2));
				// One button per comma-separated name.
				for(String name : ProductieButtons.buttons.split(",")) {
					JButton button = new JButton(name);
					button.addActionListener(e -> act(name, list.getSelectedValuesList()));
					buttons.add(button);
				}
				add(buttons, BorderLayout.SOUTH);
			}

			@Override
			protected void clicked(ProductItem item) {
				// the list selects it
			}

			@Override
			public void refresh() {
				// The selection is read before the reload replaces the model, then restored by
				// name; every product with the same name is selected again.
				List<ProductItem> selected = list.getSelectedValuesList();
				super.refresh();
				for(int i = 0; i < model.size(); i++) {
					for(ProductItem item : selected) {
						if(item.denumire.equals(((ProductItem) model.get(i)).denumire))
							list.addSelectionInterval(i, i);
					}
				}
			}

			private void act(String name, List<ProductItem> selected) {
				if(name.equals("Zoom"))
					list.setFont(list.getFont().deriveFont(list.getFont().getSize() == fontSize ? 2f * fontSize : fontSize));
				for(ProductItem item : selected) {
					// Marks the selected items whatever the button is, Zoom included.
					item.selected = true;
					if(name.equals("Detalii"))
						DetailsActionListener.show(this, item);
				}
				for(int status : STATUSES) {
					if(ProductieLogic.getStatusName(status).startsWith(name)) {
						logic.setStatus(new Vector(selected), status);
						refresh();
					}
				}
			}
		};
		setLayout(new BorderLayout());
		add(products, BorderLayout.CENTER);
		products.refresh();
		// Seconds to milliseconds: the default of 15 gives 15000. The timer fires on the event
		// thread.
		new Timer(settings.getInt("productieQuickRefreshSeconds", 15) * 1000, e -> products.refresh()).start();
	}
}
