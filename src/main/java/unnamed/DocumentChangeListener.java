/*
 * Keeps an on-screen keyboard adapter's mirrored picture of a text field up to date: each insert,
 * remove or attribute change paints the field again into the adapter's remote image.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import de.t68.utils.keyboard.adapter.VisualTextFieldAdapter;

/**
 * Paints the adapter's picture again when the text changes.
 */
public final class DocumentChangeListener implements DocumentListener {
	private final VisualTextFieldAdapter adapter;

	public DocumentChangeListener(VisualTextFieldAdapter adapter) {
		this.adapter = adapter;
	}

	private void changed() {
		// Until the adapter has a remote image there is nothing to paint into.
		if (adapter.remote == null)
			return;
		adapter.visualComponent.paint(adapter.remote.getGraphics());
		// The paint only draws into the image; the repaint shows it on the panel.
		adapter.imagePanel.repaint();
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		changed();
	}
}
