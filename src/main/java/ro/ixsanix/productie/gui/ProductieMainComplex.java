/*
 * Shows the production screen as a horizontal split, with a ProductieMain on the left and a
 * ProductListPanel of products on the right. The right panel takes its font size, logic singleton,
 * section ids and states from shared settings and ProductieLogic. At the end of the constructor a
 * RefreshThread is started for this panel, and doStuff refreshes the left side before the right.
 */
package ro.ixsanix.productie.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JSplitPane;

import unnamed.SettingsStore;
import unnamed.ProductieLogic;
import unnamed.ProductListPanel;
import unnamed.RefreshThread;
import unnamed.ScreenPanel;

public class ProductieMainComplex extends ScreenPanel {

    ProductieMain left;
    public ProductListPanel right;

    public ProductieMainComplex() {
        super();

        // The interval is read from settings and defaults to 15 seconds when the key is absent.
        int refreshTime = SettingsStore.getInstance().getInt("productieQuickRefreshSeconds", 15);
        left = new ProductieMain();
        int fontSize=SettingsStore.getInstance().getInt("productieFontSize", 20);
        ProductieLogic logic=ProductieLogic.getInstance();
        right = new ProductListPanel("Produse", fontSize, logic, logic.sectionIds, logic.productionState, ProductieLogic.defaultState);
        
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
        splitPane.setDividerLocation(0.5);

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(0, 0, 0, 0);
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridx = 0;
        c.gridy = 0;
        add(splitPane, c);
        setVisible(true);
        
        // The thread starts only after both halves and the layout exist, so a refresh never meets
        // a half-built screen.
        new RefreshThread(this, refreshTime).start();
    }

    @Override
    public void doStuff() {
        left.doStuff();
        right.refresh();
    }
}
