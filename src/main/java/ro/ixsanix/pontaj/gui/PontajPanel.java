package ro.ixsanix.pontaj.gui;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

import unnamed.ScreenPanel;

/**
 * The pontaj module's screen: the pontaj reports (with the schedule plan and rules), the counter report and the client entries.
 */
public class PontajPanel extends ScreenPanel {
    @Override
    public void doStuff() {
        JTabbedPane tabs = new JTabbedPane();
        RapoartePontaj rapoarte = new RapoartePontaj();
        CounterReport counter = new CounterReport();
        IntrariClienti intrari = new IntrariClienti();
        for (ScreenPanel panel : new ScreenPanel[] { rapoarte, counter, intrari }) {
            panel.userLogInterface = userLogInterface;
            panel.doStuff();
        }
        tabs.add(rapoarte, "Rapoarte pontaj");
        tabs.add(counter, counter.getName());
        tabs.add(intrari, intrari.getName());
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }
}
