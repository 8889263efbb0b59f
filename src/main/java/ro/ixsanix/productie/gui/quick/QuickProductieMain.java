package ro.ixsanix.productie.gui.quick;

import java.awt.BorderLayout;

import javax.swing.Timer;

import unnamed.AppSettings2;
import unnamed.ProductListPanel;
import unnamed.ProductieLogic;
import unnamed.ScreenPanel;

/**
 * Production without the tables step: the open lines of the station's sections as totals per product, reloaded every
 * productieQuickRefreshSeconds; a click on a product sets the production state on its lines.
 */
public class QuickProductieMain extends ScreenPanel {
	public ProductListPanel products;

	@Override
	public void doStuff() {
		ProductieLogic logic = ProductieLogic.getInstance();
		AppSettings2 settings = AppSettings2.getInstance();
		products = new ProductListPanel("Produse", settings.getInt("productieFontSize", 20), logic, logic.sectionIds, logic.productionState, ProductieLogic.defaultState);
		setLayout(new BorderLayout());
		add(products, BorderLayout.CENTER);
		products.refresh();
		new Timer(settings.getInt("productieQuickRefreshSeconds", 15) * 1000, e -> products.refresh()).start();
	}
}
