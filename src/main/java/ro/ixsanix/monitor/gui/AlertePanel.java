package ro.ixsanix.monitor.gui;

import java.awt.GridLayout;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.ScreenPanel;
import unnamed.TransactionManager;

/**
 * The alerts: today's logged errors and the messages still pending, reloaded every 30 seconds.
 */
public class AlertePanel extends ScreenPanel {
	/** where the alerts are read from; set by the monitorizare module */
	public static RestLogic actionsImpl;
	public final JList errors = new JList();
	public final JList messages = new JList();

	@Override
	public void doStuff() {
		setLayout(new GridLayout(2, 1));
		JScrollPane errorsPane = new JScrollPane(errors);
		errorsPane.setBorder(new TitledBorder("Erori"));
		add(errorsPane);
		JScrollPane messagesPane = new JScrollPane(messages);
		messagesPane.setBorder(new TitledBorder("Mesaje"));
		add(messagesPane);
		refresh();
		new Timer(30000, e -> refresh()).start();
	}

	public void refresh() {
		try {
			errors.setListData(actionsImpl.getErrors());
			messages.setListData(actionsImpl.getPendingMessages());
		} finally {
			TransactionManager.getInstance().release();
		}
	}
}
