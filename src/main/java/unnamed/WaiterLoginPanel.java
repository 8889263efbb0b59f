/*
 * Shows a grid of waiter picture buttons beside a keypad. The user can pick a name and enter a
 * password, or type a card code on the focused grid. The grid, keypad and picture buttons each get
 * a listener that writes into this panel's shared fields (the selected-name label, password and
 * code buffer) and then calls attemptLogin. attemptLogin asks CardUserRegistry.findWaiter for a
 * user, clears the password, detaches the card listener and hands the user, or null, to the
 * LoginCallback.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.MalformedURLException;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;

public final class WaiterLoginPanel extends JPanel {
	public LoginCallback parent;
	private JPasswordField password = new JPasswordField(5);
	JLabel ospatar = new JLabel("");
	/**
	 * parola is the password entered on the keypad and codAutentificare the code collected from
	 * key presses; change parola only through setParola so the masked field stays in step.
	 */
	String parola = "", codAutentificare = "";
	int retries = 0;
	public JPanel waitersPanel;
	private Insets insets = new Insets(4, 4, 4, 4);
	private JPanel rightPanel;
	/**
	 * controllerMode makes attemptLogin skip the password check and allow all passwords;
	 * passwordNeeded decides whether a waiter click logs in straight away.
	 */
	boolean controllerMode, passwordNeeded;
	private boolean allowPasswords;
	public int tipLocatie;
	private int waitersPerLine;
	int codAutentificareLength;
	private int fontSize;
	/**
	 * Removed from the card reader service by unregisterCardListener, which then sets it to null.
	 */
	public ObjectListener loginWithCardEvent;

	public WaiterLoginPanel(LoginCallback parent, boolean controllerMode, boolean passwordNeeded, boolean allowPasswords, int waitersPerLine, int codAutentificareLength, int fontSize) {
		this.passwordNeeded = passwordNeeded;
		this.allowPasswords = allowPasswords;
		this.waitersPerLine = waitersPerLine;
		this.codAutentificareLength = codAutentificareLength;
		this.fontSize = fontSize;
		this.parent = parent;
		this.controllerMode = controllerMode;
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = insets;
		gbc.weighty = 1;
		gbc.gridwidth = 1;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.gridx = 0;
		waitersPanel = new JPanel(new GridBagLayout());
		waitersPanel.setBorder(new TitledBorder(DialogOption.operator));
		// Runs while tipLocatie still holds its default 0, so the first grid shows the
		// group_receptioneri users; to list group_fo_users, set tipLocatie to 1 and call
		// refreshWaiters again.
		refreshWaiters();
		waitersPanel.addKeyListener(new CodeKeyListener(this));
		waitersPanel.setFocusable(true);
		JScrollPane scrollPane = new JScrollPane(waitersPanel);
		this.add(scrollPane, gbc);
		gbc.fill = GridBagConstraints.VERTICAL;
		gbc.weightx = 0;
		gbc.gridx = 1;
		JPanel subPanel = new JPanel(new GridBagLayout());
		subPanel.setBorder(new TitledBorder(DialogOption.selectie));
		GridBagConstraints subGbc = new GridBagConstraints();
		subGbc.fill = GridBagConstraints.VERTICAL;
		subGbc.insets = insets;
		subGbc.weightx = 0;
		subGbc.weighty = 0;
		subGbc.gridx = 0;
		subGbc.gridy = 0;
		subGbc.anchor = GridBagConstraints.WEST;
		JLabel operatorLbl = new JLabel(DialogOption.operator);
		subPanel.add(operatorLbl, subGbc);
		subGbc.gridx = 1;
		// Replaces the label made by the field initializer; the listeners read and write whichever
		// label the field holds.
		ospatar = new JLabel("");
		subGbc.anchor = GridBagConstraints.EAST;
		subPanel.add(ospatar, subGbc);
		subGbc.gridx = 0;
		subGbc.gridy++;
		subGbc.anchor = GridBagConstraints.WEST;
		subPanel.add(new JLabel(DialogOption.parola), subGbc);
		subGbc.gridx = 1;
		subGbc.anchor = GridBagConstraints.EAST;
		// Read-only, because the password is entered only through the keypad and setParola writes
		// the masked text.
		this.password.setEditable(false);
		subPanel.add(this.password, subGbc);
		subGbc.gridx = 0;
		subGbc.gridy++;
		subGbc.gridwidth = 2;
		subGbc.anchor = GridBagConstraints.CENTER;
		KeypadPanel keypad = new KeypadPanel(fontSize);
		keypad.setListener(new KeypadListener(this));
		subPanel.add(keypad, subGbc);
		subGbc.gridx = 0;
		subGbc.gridy++;
		subGbc.gridwidth = 2;
		subGbc.anchor = GridBagConstraints.SOUTH;
		JButton anuleaza = new JButton(DialogOption.renunta);
		anuleaza.addActionListener(new CancelButtonListener(this));
		anuleaza.setFocusable(false);
		subPanel.add(anuleaza, subGbc);
		rightPanel = subPanel;
		this.add(rightPanel, gbc);
		waitersPanel.requestFocus();
	}

	/**
	 * Rebuilds the waiter grid from the registry, giving each visible user a picture panel placed
	 * left to right and wrapped after waitersPerLine columns.
	 */
	public final void refreshWaiters() {
		this.waitersPanel.removeAll();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = this.insets;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		Collection<CardUser> users = tipLocatie == 1
         ? CardUserRegistry.getInstance().getUsersByGroup("group_fo_users")
         : CardUserRegistry.getInstance().getUsersByGroup("group_receptioneri");

		for(final CardUser user : users) {
			if(!user.hidden) {
				JPanel waiterPanel = createWaiterPanel(user);
				this.waitersPanel.add(waiterPanel, gbc);
				++gbc.gridx;
				// Hidden users take no cell. With waitersPerLine 3 and five visible users, the
				// cells are (0,0), (1,0), (2,0), then (0,1), (1,1).
				if(gbc.gridx == this.waitersPerLine) {
					gbc.gridx = 0;
					++gbc.gridy;
				}
			}
		}
	}

	private JPanel createWaiterPanel(CardUser user) {
		JPanel localWaitersPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = this.insets;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		ImageIcon icon = null;
		// The picture is loaded from the user's name plus .gif; if the URL is malformed or the
		// load gives null, nobody.gif is used instead.
		try {
			icon = CommandLineArgs.loadIcon(user.name + ".gif");
		} catch (MalformedURLException e) {
			Logger.logException(this, e);
			icon = null;
		}
		if(icon == null) icon = CommandLineArgs.getIcon("nobody.gif");
		JButton localWaiterButton = new JButton(icon);
		localWaiterButton.addActionListener(new WaiterButtonListener(this, user));
		localWaiterButton.setFocusable(false);
		localWaitersPanel.add(localWaiterButton, gbc);
		++gbc.gridy;
		localWaitersPanel.add(new JLabel(user.name), gbc);
		return localWaitersPanel;
	}


	/**
	 * Looks up the selected waiter by name, password and card code. modeAllowAllPasswords turns
	 * off password enforcement and switches allowPasswords on for this call and every later one.
	 */
	final void attemptLogin(boolean modeEnforcePass, boolean modeAllowAllPasswords) {
		CardUserRegistry cardUserRegistry = CardUserRegistry.getInstance();
		String odsp = ospatar.getText();
		CardUser user;
		if(modeAllowAllPasswords) {
			modeEnforcePass = false;
			allowPasswords = true;
		}
		BaseService baseService = RestLogic.getInstance().cardReaderService;
		user = cardUserRegistry.findWaiter(odsp, parola, codAutentificare, allowPasswords, modeEnforcePass);
		// Cleared whatever the outcome, so the next attempt starts from an empty keypad entry.
		setParola("");
		if(user != null) {
			ospatar.setText("");
			// The card listener is detached before the callback runs.
			unregisterCardListener(baseService);
			parent.onLogin(user);
			return;
		}

		// A failed lookup clears the name and password, detaches the card listener and reports
		// null to the callback.
		retries++;
		if(retries > 0) {
			retries = 0;
			ospatar.setText("");
			setParola("");
			unregisterCardListener(baseService);
			parent.onLogin(null);
		}
	}

	void setParola(String newPassword) {
		this.parola = newPassword;
		this.password.setText(this.parola);
	}

	void unregisterCardListener(BaseService baseService) {
		if(baseService != null && loginWithCardEvent != null)
			baseService.removeObjectListener(loginWithCardEvent);
		loginWithCardEvent = null;
	}
}
