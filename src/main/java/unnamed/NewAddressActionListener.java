/*
 * Opens the address editor on a blank StructuredAddress and, only when the editor reports it
 * saved, adds it to the panel's added list as an entry labelled "Adresa" and refreshes the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;

/**
 * "Adresa noua": edits a new address and adds it to the list when saved.
 */
public final class NewAddressActionListener implements ActionListener {
	private final AddressesPanelMultiLineReadOnly panel;

	public NewAddressActionListener(AddressesPanelMultiLineReadOnly panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StructuredAddress address = new StructuredAddress();
		// A cancelled edit leaves the panel and its list untouched.
		if (AddressEditDialog.edit(panel, address)) {
			panel.added.add(SelectableAddressEntry.fromEntry(new AddressEntry(address, "Adresa")));
			AddressesPanelMultiLineReadOnly.refreshAllVisible(panel);
		}
	}
}
