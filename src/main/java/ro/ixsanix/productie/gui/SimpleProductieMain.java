/*
 * Lays out one WaiterPanel per waiter in a grid that wraps after a set number per line. doStuff
 * reads the settings, builds the shared constraints c, fills the grid and starts a
 * PanelRefreshThread. showPanel and refreshPanels both clear the screen and rebuild it, and they
 * need doStuff to have run first because c is created there. panels mirrors the panels now on
 * screen.
 */
package ro.ixsanix.productie.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import unnamed.SettingsStore;
import unnamed.CardUser;
import unnamed.PanelRefreshThread;
import unnamed.ProductieLogic;
import unnamed.ScreenPanel;
import unnamed.WaiterPanel;

public class SimpleProductieMain extends ScreenPanel {

    private ProductieLogic logic;
    private int waitersPerLine;
    private int fontSize;
    public int productieQuickRefreshSeconds;
    /**
     * Always cleared together with removeAll, so it holds only what is on screen.
     */
    public Vector panels=new Vector();
    private GridBagConstraints c;
    
    @Override
    public void doStuff() {
        logic = ProductieLogic.getInstance();
        waitersPerLine = SettingsStore.getInstance().getInt("productieWaitersPerLine", 4);
        productieQuickRefreshSeconds = SettingsStore.getInstance().getInt("productieQuickRefreshSeconds", 15);
        fontSize=SettingsStore.getInstance().getInt("productieFontSize", 20);

        setLayout(new GridBagLayout());
        c = new GridBagConstraints();
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(2, 2, 2, 2);

        refreshPanels();
        new PanelRefreshThread(this).start();
    }

    public final void showPanel(WaiterPanel panel) {
        // Hidden while children are swapped and shown again once the single panel is in place.
        setVisible(false);
        removeAll();
        panels.removeAllElements();
        c.gridx = 0;
        c.gridy = 0;
        add(panel, c);
        panels.add(panel);
        setVisible(true);
    }

    public final void refreshPanels() {
        setVisible(false);
        removeAll();
        panels.removeAllElements();
        c.gridx = 0;
        c.gridy = 0;
        Vector waiters = logic.getWaiters();
        // With 6 waiters and 4 per line, panels go to cells (0,0) through (3,0), then (0,1) and
        // (1,1).
        for (int i = 0; i < waiters.size(); i++) {
            CardUser user = (CardUser) waiters.elementAt(i);
            WaiterPanel waiterPanel = new WaiterPanel(user.name, user.id, this, fontSize, logic, logic.sectionIds, logic.productionState, ProductieLogic.defaultState);
            panels.add(waiterPanel);
            add(waiterPanel, c);
            c.gridx++;
            // When gridx reaches waitersPerLine it goes back to 0 and gridy moves down one row.
            if (c.gridx >= waitersPerLine) {
                c.gridx = 0;
                c.gridy++;
            }
        }
        setVisible(true);
    }
}
