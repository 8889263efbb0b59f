/*
 * Lets a double click on a row of the read-only address panel edit that address in a dialog. When
 * the dialog is accepted, the old entry is flagged as modified, the edited copy is added to the
 * panel's added list and the visible rows are rebuilt.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;

/**
 * A double click edits the address of the row; the edited one takes the place of the old one.
 */
public final class DoubleClickListener extends MouseAdapter {
	private final AddressesPanelMultiLineReadOnly panel;
	private final Component owner;

	public DoubleClickListener(AddressesPanelMultiLineReadOnly panel, Component owner) {
		this.panel = panel;
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = AddressesPanelMultiLineReadOnly.getTable(panel).getSelectedRow();
		// Single clicks and clicks with no selected row do nothing.
		if (e.getClickCount() != 2 || row < 0)
			return;
		SelectableAddressEntry old = panel.allVisible.get(row);
		// The dialog edits a copy of the fields, so a cancel leaves the old entry as it was.
		StructuredAddress address = new StructuredAddress();
		address.fields.putAll(old.toStructuredAddress().fields);
		if (AddressEditDialog.edit(owner, address)) {
			old.modified = true;
			// The edited address keeps the old entry's label.
			panel.added.add(SelectableAddressEntry.fromEntry(new AddressEntry(address, old.getLabel())));
			AddressesPanelMultiLineReadOnly.refreshAllVisible(panel);
		}
	}
}
