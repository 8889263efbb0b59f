/*
 * Builds a reports screen as one tab pane holding four report and list panels. doStuff creates
 * each panel, runs that panel's own doStuff and adds it as a tab, then makes the tab pane fill
 * this panel. reset does nothing.
 */
package ro.ixsanix.pontaj.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import unnamed.ReportInterface;
import unnamed.ScreenPanel;

public class RapoartePontaj extends ScreenPanel implements ReportInterface {
    private JTabbedPane _tabbedPane = null;

    @Override
    public void doStuff() {
        _tabbedPane = new JTabbedPane();
        PontajRealOreReport realOreReport = new PontajRealOreReport();
        realOreReport.doStuff();
        // The first two tabs are titled with the panel's own getName, while the last two get fixed
        // titles.
        _tabbedPane.add(realOreReport, realOreReport.getName());
        PontajReport report = new PontajReport();
        report.doStuff();
        _tabbedPane.add(report, report.getName());
        PontajRuleList ruleList = new PontajRuleList();
        ruleList.doStuff();
        _tabbedPane.add(ruleList, "Reguli");
        PlanOrarList planOrarList = new PlanOrarList();
        planOrarList.doStuff();
        _tabbedPane.add(planOrarList, "Plan orar");
        // The log interface is handed to each tab only after all four have run their doStuff, so
        // it is not set while they are setting themselves up. The cast requires every tab
        // component to be a ScreenPanel.
        int tabCount = _tabbedPane.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            ScreenPanel screenPanel = (ScreenPanel) _tabbedPane.getComponentAt(i);
            screenPanel.userLogInterface = userLogInterface;
        }
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridheight = 1;
        c.gridwidth = 1;
        // With fill BOTH and both weights at 1.0, the single tab pane takes all of this panel's
        // space.
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.CENTER;
        c.insets = new Insets(0, 0, 0, 0);
        this.add(_tabbedPane, c);
    }

    @Override
    public final void reset() {
        /* empty */
    }
}
