package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.pontaj.gui.CounterReport;
import ro.ixsanix.utils.Client;

public final class CounterReportClientListener implements ActionListener {

    private CounterReport owner;
    
    public CounterReportClientListener(CounterReport report) {
        owner = report;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        JComboBox cboSelectedItem = CounterReport.getClientCombo(owner);
        boolean allItemsSelected = ComboHelper.anythingButAllSelected(cboSelectedItem);

        if (allItemsSelected) {
            JComboBox comboclient = CounterReport.getClientCombo(owner);
            ClientPersJuridica clientpersjuridica = (ClientPersJuridica)(Client) comboclient.getSelectedItem();
            Vector vector1 = ClientManager.getInstance().getEntriesByCompany(clientpersjuridica.getIdPersJuridica());
            
            CounterReport.getEntryFilter(owner).setItems(vector1);
            
        } 
        else {
            CounterReport.getEntryFilter(owner).setItems(CounterReport.loadAllEntries());
            
        }
    }
}
