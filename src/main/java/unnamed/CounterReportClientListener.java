/*
 * Refills the counter report's entry filter when the client combo changes. With a specific company
 * chosen, the filter gets only that company's entries from ClientManager; otherwise it gets the
 * full list from CounterReport.loadAllEntries.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.pontaj.gui.CounterReport;

public final class CounterReportClientListener implements ActionListener {

    private CounterReport owner;
    
    public CounterReportClientListener(CounterReport report) {
        owner = report;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JComboBox clientCombo = CounterReport.getClientCombo(owner);
        // A true result is what lets the next branch cast the selected item to ClientPersJuridica
        // and use its id.
        boolean clientSelected = ComboHelper.anythingButAllSelected(clientCombo);

        if (clientSelected) {
            ClientPersJuridica company = (ClientPersJuridica) clientCombo.getSelectedItem();
            Vector entries = ClientManager.getInstance().getEntriesByCompany(company.getIdPersJuridica());
            
            CounterReport.getEntryFilter(owner).setItems(entries);
            
        } 
        else {
            CounterReport.getEntryFilter(owner).setItems(CounterReport.loadAllEntries());
            
        }
    }
}
