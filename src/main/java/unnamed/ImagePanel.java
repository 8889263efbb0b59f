/*
 * Panel that paints the adapter's remote image at its top-left corner and takes that image's width
 * and height as its preferred size. While remote is null it keeps the default JPanel size and
 * paints only its background.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import de.t68.utils.keyboard.adapter.VisualTextFieldAdapter;

/**
 * Shows the adapter's picture of the part of the window being typed in.
 */
public final class ImagePanel extends JPanel {
	private final VisualTextFieldAdapter adapter;

	public ImagePanel(VisualTextFieldAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Dimension getPreferredSize() {
		// Reads remote on every call, so a newly set image changes the preferred size at the next
		// layout pass.
		return adapter.remote == null ? super.getPreferredSize() : new Dimension(adapter.remote.getWidth(), adapter.remote.getHeight());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (adapter.remote != null)
			g.drawImage(adapter.remote, 0, 0, null);
	}
}
