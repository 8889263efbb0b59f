/*
 * Shows a modal dialog around an AddressEditPanel built from a JSON header in the config folder.
 * The panel's mandatory-fields generator, registered under type 1, calls onCardRead with a Boolean
 * that enables or disables Save. edit reads the header, blocks in setVisible until the dialog
 * closes, then returns the saved flag. A header that cannot be read is logged and counts as not
 * saved.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ro.ixsanix.utils.address.AddressEditPanelHeader;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

/**
 * Edits an address with the fields of address_edit_panel.json (config folder); "Salveaza" waits for the mandatory ones.
 */
public final class AddressEditDialog extends JDialog implements ObjectListener {
	private final JButton save = new JButton(DialogOption.salveaza);
	private boolean saved;

	private AddressEditDialog(Component owner, StructuredAddress address, AddressEditPanelHeader header) {
		super(SwingUtilities.getWindowAncestor(owner), "Adresa", ModalityType.APPLICATION_MODAL);
		AddressEditPanel panel = new AddressEditPanel(address, StructuredAddress.defaultFormatter, header);
		panel.mandatoryFieldsEventGenerator.addObjectListener(this, 1);
		AddressEditPanel.refreshPanel(panel, address);
		JButton cancel = new JButton(DialogOption.renunta);
		save.addActionListener(e -> {
			// Set before dispose so that edit, which resumes once the modal setVisible returns,
			// sees it; Cancel or closing the window leaves it false.
			saved = true;
			dispose();
		});
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel();
		buttons.add(save);
		buttons.add(cancel);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	@Override
	public void onCardRead(Object allMandatory) {
		// The event object must be a Boolean; any other object fails the cast.
		save.setEnabled((Boolean) allMandatory);
	}

	/**
	 * @return true when the address was saved, false when the editing was given up
	 */
	public static boolean edit(Component owner, StructuredAddress address) {
		AddressEditPanelHeader header;
		try {
			header = (AddressEditPanelHeader) CommandLineArgs.readJson(XmlLauncher.configDir + File.separator + "address_edit_panel.json", AddressEditPanelHeader.class);
		} catch (IOException e) {
			Logger.logException(AddressEditDialog.class, e);
			return false;
		}
		AddressEditDialog dialog = new AddressEditDialog(owner, address, header);
		dialog.setVisible(true);
		return dialog.saved;
	}
}
