package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ro.ixsanix.notifications.NotificationLogic;

/**
 * A click on the messages label shows all the pending messages.
 */
public class LabelMouseListener extends MouseAdapter {
	@Override
	public void mouseClicked(MouseEvent e) {
		StringBuilder text = new StringBuilder();
		for(Message m : NotificationLogic.getInstance().pending)
			text.append(m.channel).append(": ").append(m.text).append('\n');
		if(text.length() > 0)
			Dialogs.showMessage(e.getComponent(), text.toString(), "Mesaje");
	}
}
