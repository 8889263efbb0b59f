package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

public final class UserSelectDialog extends BaseDialog {
	public int selected = -1;

	public UserSelectDialog(Vector<CardUser> cardUsers) {
		super("Alegeti utilizatorul");
		final UserSelectDialog dialog = this;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = 1;
		gbc.insets = new Insets(10, 10, 10, 10);
		gbc.weightx = (double)1.0F;
		gbc.weighty = (double)1.0F;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.anchor = 10;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = (double)0.0F;
		gbc.weighty = (double)0.0F;
		JLabel la = new JLabel("");
		this.add(la, gbc);
		gbc.weightx = (double)1.0F;
		gbc.weighty = (double)1.0F;
		Iterator<CardUser> it = cardUsers.iterator();

		while (it.hasNext()) {
			CardUser u = (CardUser)it.next();
			JButton btn = new JButton("<html><center>&nbsp;<br>" + u.name + "<br>&nbsp;</center></html>");
			btn.addActionListener(new UserSelectListener(dialog, u));
			this.add(btn, gbc);
			++gbc.gridx;
			// four buttons per row
			if (gbc.gridx == 4) {
				gbc.gridx = 0;
				++gbc.gridy;
			}
		}

		this.pack();
		la.requestFocusInWindow();
		this.setVisible(true);
		this.adjustPosition((double)2.0F, (double)2.0F);
	}
}
