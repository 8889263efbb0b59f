/*
 * When the popup menu it listens to closes, it hides the adapter's visual popup if one exists.
 * Opening or cancelling the menu does nothing.
 */
package unnamed;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import de.t68.utils.keyboard.adapter.VisualTextFieldAdapter;

/**
 * Hides the adapter's picture with its keyboard.
 */
public final class PopupMenuVisibilityListener implements PopupMenuListener {
	private final VisualTextFieldAdapter adapter;

	public PopupMenuVisibilityListener(VisualTextFieldAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// The visual popup may not exist yet, hence the null check.
		if (adapter.visualPopup != null)
			adapter.visualPopup.setVisible(false);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
