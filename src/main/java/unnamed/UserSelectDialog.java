/*
 * Dialog that shows one button per card user in a grid layout, labelled with the user's name. Each
 * button gets a UserSelectListener built from the dialog and that user. The constructor lays out,
 * packs, shows and then positions the dialog.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

public final class UserSelectDialog extends BaseDialog {
	/**
	 * Starts at -1; nothing in this class changes it.
	 */
	public int selected = -1;

	public UserSelectDialog(Vector<CardUser> cardUsers) {
		super("Alegeti utilizatorul");
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 0;
		gbc.gridy = 0;
		// The empty label goes in cell (0,0) with zero weight, while the buttons that follow get
		// full weight to share the extra space.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		JLabel la = new JLabel("");
		this.add(la, gbc);
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		Iterator<CardUser> it = cardUsers.iterator();

		while (it.hasNext()) {
			CardUser u = it.next();
			// The HTML adds a non-breaking-space line above and below the centered name, making
			// each button taller.
			JButton btn = new JButton("<html><center>&nbsp;<br>" + u.name + "<br>&nbsp;</center></html>");
			btn.addActionListener(new UserSelectListener(this, u));
			this.add(btn, gbc);
			// Traced: buttons one to four take columns 0 to 3, then gridx hits 4 and the fifth
			// button goes to column 0 of the next row.
			++gbc.gridx;
			// four buttons per row
			if (gbc.gridx == 4) {
				gbc.gridx = 0;
				++gbc.gridy;
			}
		}

		this.pack();
		// Focus goes to the empty label, so no user button starts focused.
		la.requestFocusInWindow();
		this.setVisible(true);
		this.adjustPosition(2.0, 2.0);
	}
}
