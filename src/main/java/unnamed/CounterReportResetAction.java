/*
 * Resets the counter report's entry filter to the full list from CounterReport.loadAllEntries,
 * which drops any narrowing to one client.
 */
package unnamed;

import ro.ixsanix.pontaj.gui.CounterReport;

public final class CounterReportResetAction implements Action {

    private CounterReport owner;
   
    public CounterReportResetAction(CounterReport report) {
        owner = report;
    }

    @Override
    public final void run() {
        CounterReport.getEntryFilter(owner).setItems(CounterReport.loadAllEntries());
    }
}
