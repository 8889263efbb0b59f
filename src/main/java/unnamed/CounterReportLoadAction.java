/*
 * Action that, when run, fills the client combo of its CounterReport with the list returned by
 * CounterReport.loadClients().
 */
package unnamed;

import ro.ixsanix.pontaj.gui.CounterReport;

public final class CounterReportLoadAction implements Action {

    private CounterReport owner;
    
    public CounterReportLoadAction(CounterReport report) {
        owner = report;
    }

    @Override
    public final void run() {
        CounterReport.getClientCombo(owner).setItems(CounterReport.loadClients());
    }
}
