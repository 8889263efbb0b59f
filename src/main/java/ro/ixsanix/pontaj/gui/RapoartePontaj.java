package ro.ixsanix.pontaj.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JTabbedPane;

import unnamed.ReportInterface;
import unnamed.ScreenPanel;
import unnamed.UserLogInterface;

public class RapoartePontaj extends ScreenPanel implements ReportInterface {
    private JTabbedPane _tabbedPane = null;

    @Override
    public void doStuff() {
        RapoartePontaj pontaj = this;
        pontaj._tabbedPane = new JTabbedPane();
        PontajRealOreReport realOreReport = new PontajRealOreReport();
        realOreReport.doStuff();
        pontaj._tabbedPane.add(realOreReport, realOreReport.getName());
        PontajReport report = new PontajReport();
        report.doStuff();
        pontaj._tabbedPane.add(report, report.getName());
        PontajRuleList ruleList = new PontajRuleList();
        ruleList.doStuff();
        pontaj._tabbedPane.add(ruleList, "Reguli");
        PlanOrarList planOrarList = new PlanOrarList();
        planOrarList.doStuff();
        pontaj._tabbedPane.add(planOrarList, "Plan orar");
        int tabCount = pontaj._tabbedPane.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            ScreenPanel screenPanel = (ScreenPanel) pontaj._tabbedPane.getComponentAt(i);
            UserLogInterface userLogInterface = pontaj.userLogInterface;
            screenPanel.userLogInterface = userLogInterface;
        }
        RapoartePontaj layoutTarget = this;
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridheight = 1;
        c.gridwidth = 1;
        c.fill = 1;
        c.anchor = 10;
        c.insets = new Insets(0, 0, 0, 0);
        layoutTarget.add(layoutTarget._tabbedPane, c);
    }

    @Override
    public final void reset() {
        /* empty */
    }
}
