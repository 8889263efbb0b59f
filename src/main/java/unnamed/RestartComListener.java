/*
 * Hands each action event to NativeOnlineService.getInstance().restart(); all the work of
 * reopening happens in that shared service.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/** "Restart com": opens the cash register's port again. */
public class RestartComListener implements ActionListener {
	public RestartComListener(NativeOnlineMain main) {
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		NativeOnlineService.getInstance().restart();
	}
}
