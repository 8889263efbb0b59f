/*
 * Builds a production screen that holds two child panels and shows one at a time. Both children
 * receive the ProductieLogic singleton, its section ids and a back reference to this screen.
 * doStuff sets up both children and then shows the order list. The order list's refresh thread
 * only exists after its own doStuff has run, so showOrders must not be called before doStuff.
 */
package ro.ixsanix.productie.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import unnamed.ProductieLogic;
import unnamed.ScreenPanel;

public class ProductieMain extends ScreenPanel {

    private ProductieMese comenziPanel;
    public ProductiePanel masaPanel;

    public ProductieMain() {
        super();
        ProductieLogic logic = ProductieLogic.getInstance();

        // Both child panels get the same logic instance and the same sectionIds object.
        masaPanel= new ProductiePanel();
        masaPanel.logic=logic;
        masaPanel.idSectii=logic.sectionIds;
        masaPanel.parent=this;

        comenziPanel = new ProductieMese();
        comenziPanel.logic=logic;
        comenziPanel.idSectii=logic.sectionIds;
        comenziPanel.parent=this;
    }

    @Override
    public void doStuff() {
        comenziPanel.doStuff();
        masaPanel.doStuff();
        showOrders();
    }

    public final void showPanel(JPanel panel) {
        // The panel stays hidden while its children are replaced, then is shown again.
        setVisible(false);
        removeAll();
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(0, 0, 0, 0);
        // Full weights with BOTH fill let the single child take all the space at cell 0,0.
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridx = 0;
        c.gridy = 0;
        add(panel, c);
        setVisible(true);
    }

    public final void showOrders() {
        // The thread is assigned only in ProductieMese.doStuff, so it is null until that has run.
        comenziPanel.thread.interrupt();
        showPanel(comenziPanel);
    }
}
