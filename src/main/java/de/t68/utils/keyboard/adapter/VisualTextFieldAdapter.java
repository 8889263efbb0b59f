package de.t68.utils.keyboard.adapter;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import unnamed.ImagePanel;
import unnamed.DocumentChangeListener;
import unnamed.PopupMenuVisibilityListener;

/**
 * <p>
 * {@link JTextFieldAdapter} that, besides the virtual keyboard pop-up, also
 * displays a visual representation of a {@link JComponent}
 * ({@link #visualComponent}) in a separate pop-up above the keyboard.
 * </p>
 * <p>
 * A document listener is registered on the {@link JTextField} so that changes
 * of its text can be reflected in this visual representation.
 * </p>
 */
public class VisualTextFieldAdapter extends JTextFieldAdapter {

	/**
	 * A visual representation of that part of the GUI that is relevant for the
	 * current input.
	 */
	public JComponent visualComponent;

	/**
	 * An image at the same size as the {@link #visualComponent} into which the
	 * component is painted.
	 */
	public BufferedImage remote;

	public JPanel imagePanel = new ImagePanel(this);

	/**
	 * Pop-up menu that shows the {@link #imagePanel}.
	 */
	public JPopupMenu visualPopup;

	/**
	 * Constructs an adapter for any {@link JTextField} with a given
	 * {@link JComponent} and a default font size of <code>18</code>.
	 * 
	 * @param jtf
	 *            A {@link JTextField} that shall show the virtual keyboard
	 *            pop-up window if mouse is clicked.
	 * @param visualC
	 *            The graphical representation of the component that also shall
	 *            be displayed.
	 */
	public VisualTextFieldAdapter(JTextField jtf, JComponent visualC) {

		this(jtf, visualC, 18);

	}

	/**
	 * Construct a new {@link VisualTextFieldAdapter} for a given
	 * {@link JTextField} with a given {@link JComponent} and a specific font
	 * size.
	 * 
	 * @param jtf
	 *            A {@link JTextField} that shall show the virtual keyboard
	 *            pop-up window if mouse is clicked.
	 * @param visualC
	 *            The graphical representation of the component that also shall
	 *            be displayed.
	 * @param fontSize
	 *            The desired size of the font in the pop-up menu.
	 */
	public VisualTextFieldAdapter(JTextField jtf, JComponent visualC,
			int fontSize) {

		super(jtf, fontSize);

		visualComponent = visualC;

		jtf.getDocument().addDocumentListener(new DocumentChangeListener(this));

	} // ----------------------------------------------------------------------

	@Override
	public void showVirtualKeyboard() {
		
		remote = new BufferedImage(visualComponent.getWidth(),
				visualComponent.getHeight(), BufferedImage.TYPE_INT_RGB);
		visualComponent.paint(remote.getGraphics());

		if (popup == null) {
			super.showVirtualKeyboard();
			popup.addPopupMenuListener(new PopupMenuVisibilityListener(this));
		}
		else {
			popup.setVisible(true);
		}

		Rectangle screen = visualComponent.getRootPane().getBounds();
		Point p = visualComponent.getRootPane().getLocationOnScreen();
		int popupx = p.x + (int) (screen.getWidth() / 2.0 - popup.getWidth() / 2);
		int popupy = p.y + (int) (screen.getHeight() / 3.0 * 2.0 - popup
				.getHeight() / 2);

		if (visualPopup == null) {
			visualPopup = new JPopupMenu();
			visualPopup.add(imagePanel);
			visualPopup.pack();
		}

		int remotex = popupx + popup.getWidth() / 2 - imagePanel.getPreferredSize().width / 2;
		int remotey = popupy - imagePanel.getPreferredSize().height - 20;

		visualPopup.setLocation(remotex, remotey);
		visualPopup.setVisible(true);

		remotey = Math.max(remotey, p.y);
		visualPopup.setLocation(remotex, remotey+20);
		System.out.println("visualPopup: "+visualPopup.getLocationOnScreen());

		popupy = (int) Math.max(popupy, visualPopup.getLocationOnScreen().getY()+remote.getHeight()+20);
		popup.setLocation(popupx, popupy);
		System.out.println("popup: "+popup.getLocationOnScreen());
		
		System.out.println("coord: " + remotex + ", " + remotey + " : " + popupx + ", " + popupy);

	} // ----------------------------------------------------------------------

} // END
