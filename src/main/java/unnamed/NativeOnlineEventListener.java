package unnamed;

import javax.swing.SwingUtilities;

import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/** Appends each line of the NativeOnlineService log to the screen. */
public class NativeOnlineEventListener implements ObjectListener {
	private final NativeOnlineMain main;

	public NativeOnlineEventListener(NativeOnlineMain main) {
		this.main = main;
	}

	@Override
	public void onCardRead(Object object) {
		SwingUtilities.invokeLater(() -> NativeOnlineMain.getMessages(main).append(object + "\n"));
	}
}
