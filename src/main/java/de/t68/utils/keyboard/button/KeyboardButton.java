package de.t68.utils.keyboard.button;

import de.t68.utils.keyboard.KeyboardModifier;
import de.t68.utils.keyboard.event.VirtualKeyListener;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

import unnamed.KeyPressListener;
import unnamed.ButtonTextListener;

/**
 * <p>
 * Provide a button on a virtual keyboard pop-up window.
 * </p>
 * <p>
 * Instances of this class represent buttons labeled with up to four characters.
 * Each character label signifies one modifier for the key activation:
 * </p>
 * <dl>
 * <dt>Normal</dt>
 * <dd>This char represents the character used if no other key modifier is
 * activated.</dd>
 * <dt>Shift</dt>
 * <dd>This char represents the character used if shift modifier key is
 * activated.</dd>
 * <dt>Alt (Gr)</dt>
 * <dd>This char represents the character used if alt modifier key is
 * activated.</dd>
 * <dt>Alt Shift</dt>
 * <dd>This char represents the character used if both shift and alt modifier
 * keys are activated.</dd>
 * </dl>
 * <p>
 * Unused modifiers or, single labeled keys can be empty (or only white spaces
 * if the <code>normal</code> label should be empty).
 * </p>
 * 
 */
public class KeyboardButton extends JButton implements ComponentListener {

	/**
	 * Generated serial.
	 */
	private static final long serialVersionUID = 7893269168954791966L;

	/**
	 * The {@link JLabel} for the <code>shift</code>'ed variant of the
	 * character.
	 */
	private final JLabel sLabel;

	/**
	 * The {@link JLabel} for the <code>normal</code> char of this button.
	 */
	private final JLabel nLabel;

	/**
	 * The {@link JLabel} for the <code>alt-shift</code>'ed variant of the
	 * character.
	 */
	private final JLabel asLabel;

	/**
	 * The {@link JLabel} for the <code>alt-gr</code>'ed variant of the
	 * character.
	 */
	private final JLabel aLabel;

	/**
	 * Only used when a component listener is used for this button to determine
	 * a change in size or shape of the button.
	 */
	Dimension currentDimension = null;

	/**
	 * A strict preferred size. As all characters should have equal size as well
	 * as all {@link KeyboardButton}s, the preferred size should be the same for
	 * all instances and will be computed only once for each instance when
	 * needed. A equal preferred size is only valid if all instances use the
	 * <i>same</i> font type and size. Therefore, this value is not static.
	 */
	protected Dimension preferredSize = null;
	
	public final LinkedList<VirtualKeyListener> vkListener
		= new LinkedList<VirtualKeyListener>();

	/**
	 * Construct a new {@link KeyboardButton} with a given font and a dedicated
	 * key label for each modifier, as well as for single keycode button labels.
	 * For alphabetic key labels (like K or Æ) please use the capitals of the
	 * letter.
	 * 
	 * @param fontName
	 *            Name of the {@link Font} that shall be used for this button.
	 * @param fontSize
	 *            The size of the font to be used.
	 * @param normal
	 *            The label for the normal activation.
	 * @param shift
	 *            The label for the shift activation.
	 * @param alt
	 *            The label for the alt activation.
	 * @param altshift
	 *            The label for the alt-shift activation.
	 * @param keyCode
	 *            A unique keycode number for this button.
	 * @param keyChar
	 *            The char to be returned for key pressed event by this button
	 *            if this button is only labeled with a single char.
	 */
	public KeyboardButton(String fontName, int fontSize, String normal,
			String shift, String alt, String altshift, int keyCode, char keyChar) {

		super();

		// Insets of one pixel keep the four corner labels close to the button edge.
		setLayout(new MigLayout("insets 1 1 1 1"));

		Font font = new Font(fontName, Font.PLAIN, fontSize);
		if (font == null) {
			font = getFont();
		}
		// The cast matters: deriveFont(float) sets the point size, while deriveFont(int) would set
		// the style instead.
		setFont(font.deriveFont((float) fontSize));

		// The labels are created after setFont, so createLabel gives each of them this derived
		// font.
		sLabel = createLabel(shift);
		// If normal equals shift ignoring case, only the shift label shows text. For example,
		// normal "k" and shift "K" show a single "K", and blank labels leave normal empty.
		nLabel = createLabel(normal.equalsIgnoreCase(shift) ? "" : normal);
		asLabel = createLabel(altshift);
		aLabel = createLabel(alt);

		// Add order plus "wrap" fixes the 2x2 placement: shift top left, alt top right, normal
		// bottom left, alt-shift bottom right.
		add(sLabel);
		add(aLabel, "wrap");
		add(nLabel);
		add(asLabel, "wrap");

		addComponentListener(this);

		// The key code and char go to the action listener and are not kept in a field here.
		addActionListener(new KeyPressListener(this, keyCode, keyChar));

	} // ----------------------------------------------------------------------

	/**
	 * Constructs a new button showing a single text. Its action listener is
	 * created with the given button text.
	 * 
	 * @param buttonText
	 *            The text of this button.
	 * @param fontName
	 *            Name of the {@link Font} that shall be used for this button.
	 * @param fontSize
	 *            The size of the font to be used.
	 */
	public KeyboardButton(String buttonText, String fontName, int fontSize) {

		super();

		// Unlike the other constructor, these empty labels are created before setFont, so they
		// take the button's default font.
		sLabel = createLabel("");
		nLabel = createLabel("");
		asLabel = createLabel("");
		aLabel = createLabel("");

		add(sLabel);
		add(aLabel);
		add(nLabel);
		add(asLabel);

		setText(buttonText);

		// Setting the layout after the labels are added still arranges them, because GridLayout
		// places children by their add order at layout time.
		setLayout(new GridLayout(2, 2));

		Font font = new Font(fontName, Font.PLAIN, fontSize);
		if (font == null) {
			font = this.getFont();
		}
		setFont(font.deriveFont((float) fontSize));

		addComponentListener(this);

		addActionListener(new ButtonTextListener(this, buttonText));

	} // ----------------------------------------------------------------------

	/**
	 * Creates a new short-hand {@link KeyboardButton} using a font size of
	 * <code>18</code>.
	 * 
	 * @param fontName
	 *            Name of the {@link Font} that shall be used for this button.
	 * @param normal
	 *            The label for the normal activation.
	 * @param shift
	 *            The label for the shift activation.
	 * @param alt
	 *            The label for the alt activation.
	 * @param altshift
	 *            The label for the alt-shift activation.
	 * @param keyCode
	 *            A unique keycode number for this button.
	 * @param keyChar
	 *            The char to be returned for key pressed event by this button
	 *            if this button is only labeled with a single char.
	 */
	public KeyboardButton(String fontName, String normal, String shift,
			String alt, String altshift, int keyCode, char keyChar) {

		// Same as the full constructor, with the font size fixed at 18.
		this(fontName, 18, normal, shift, alt, altshift, keyCode, keyChar);

	} // ----------------------------------------------------------------------

	/**
	 * A constructor for a button whose four labels are all blank.
	 * 
	 * @param fontName
	 *            Name of the {@link Font} that shall be used for this button.
	 * @param fontSize
	 *            The size of the font for the labels in this button.
	 * @param keyCode
	 *            A unique keycode number for this button.
	 * @param keyChar
	 *            The char to be returned for key pressed event by this button
	 *            if this button is only labeled with a single char.
	 */
	public KeyboardButton(String fontName, int fontSize, int keyCode,
			char keyChar) {

		// The four single-space labels compare equal, so normal is blanked and the other three
		// labels each hold one space.
		this(fontName, fontSize, " ", " ", " ", " ", keyCode, keyChar);

	} // ----------------------------------------------------------------------

	/**
	 * Use this method to subscribe new {@link VirtualKeyListener}s to events
	 * emitted from this button.
	 *
	 * @param listener
	 *            The object that is to be notified on new key events.
	 */
	public void addVirtualKeyListener(VirtualKeyListener listener) {
		// The LinkedList keeps insertion order and accepts duplicates, so a listener added twice
		// is stored twice.
		vkListener.add(listener);
	} // ----------------------------------------------------------------------

	/**
	 * Use this method to remove {@link VirtualKeyListener}s from the list of
	 * subscribers to events emitted from this button.
	 *
	 * @param listener
	 *            The object that is <i>no more</i> to be notified on key
	 *            events.
	 */
	public void removeVirtualKeyListener(VirtualKeyListener listener) {
		// This removes only the first matching entry, so a listener added twice stays subscribed
		// once.
		vkListener.remove(listener);
	} // ----------------------------------------------------------------------

	/**
	 * Creates a new {@link JLabel} with a given text, set that the label text
	 * is centered and returns the label object.
	 *
	 * @param labelText
	 *            The text of this label as String.
	 * @return A fully initialized {@link JLabel}.
	 */
	private JLabel createLabel(String labelText) {

		JLabel label = new JLabel(labelText);

		label.setHorizontalTextPosition(JLabel.CENTER);
		label.setFont(this.getFont());
		// The existing label border stays outermost, with 5 pixels of empty left padding inside
		// it.
		label.setBorder(BorderFactory.createCompoundBorder(label.getBorder(),
				BorderFactory.createEmptyBorder(0, 5, 0, 0)));

		return label;
	} // ----------------------------------------------------------------------

	@Override
	public Dimension getMinimumSize() {
		// Minimum size is the layout manager's preferred size, not the glyph-based size below, so
		// the button can shrink below getPreferredSize.
		return super.getPreferredSize();
	} // ----------------------------------------------------------------------
	
	@Override
	public Dimension getPreferredSize() {

		// The size is computed once from the font at the first call. Later font changes, such as
		// those in componentResized, do not update it.
		if (preferredSize == null) {

			preferredSize = new Dimension();

			// The probe image side is four times the point size. For example, 18 gives 72 pixels.
			int probeSize = this.getFont().getSize() << 2;
			BufferedImage probeImage = null;
			GraphicsConfiguration gc;
			// getGraphicsConfiguration is null until the button is in a displayable hierarchy, so
			// an offscreen ABGR image is used for measuring.
			if ((gc = this.getGraphicsConfiguration()) != null) {
				probeImage = gc.createCompatibleImage(probeSize, probeSize);
			} else {
				probeImage = new BufferedImage(probeSize, probeSize,
						BufferedImage.TYPE_4BYTE_ABGR);
			}

			Graphics2D g2d = probeImage.createGraphics();
			g2d.setFont(this.getFont());

			FontMetrics metrics = g2d.getFontMetrics();

			// These wide or tall glyphs bound the space any single character label needs.
			Rectangle2D b1 = metrics.getStringBounds("W", g2d);
			Rectangle2D b2 = metrics.getStringBounds("M", g2d);
			Rectangle2D b3 = metrics.getStringBounds("m", g2d);
			Rectangle2D b4 = metrics.getStringBounds("@", g2d);

			g2d.dispose();

			double maxWidth = Math.max(Math.max(b1.getWidth(), b2.getWidth()),
					Math.max(b3.getWidth(), b4.getWidth()));
			double maxHeight = Math.max(Math.max(b1.getHeight(), b2.getHeight()),
					Math.max(b3.getHeight(), b4.getHeight()));
			// The larger extent times four gives a square key. For example, widest 14 and tallest
			// 21 give 84 x 84.
			double x = Math.max(maxWidth, maxHeight) * 4.0;
			
			Dimension prefSuper = super.getPreferredSize();
			
			// Neither side is ever smaller than what the layout itself asks for.
			preferredSize.setSize(
					Math.max(x, prefSuper.width),
					Math.max(x, prefSuper.height));

		}

		// A copy is returned so callers cannot change the cached size.
		return preferredSize.getSize();

	} // ----------------------------------------------------------------------

	@Override
	public void componentHidden(ComponentEvent e) { // ignore
	}

	@Override
	public void componentMoved(ComponentEvent e) { // ignore
	}

	@Override
	public void componentResized(ComponentEvent e) {

		// The first resize only records the size. Later ones scale the font by the height ratio,
		// e.g. 18 pt with height 60 to 90 gives 27 pt. A recorded height of 0 yields an infinite
		// or NaN size.
		if (currentDimension != null) {
			Dimension newDimension = this.getSize();
			Font font = this.getFont();
			// getSize is the integer point size, so fractional sizes are rounded at each resize.
			float size = (float) (font.getSize() * newDimension.getHeight() / currentDimension
					.getHeight());
			font = font.deriveFont(size);

			nLabel.setFont(font);
			sLabel.setFont(font);
			nLabel.setFont(font);
			asLabel.setFont(font);
			aLabel.setFont(font);
			this.setFont(font);
		}

		// This is recorded after scaling, so the next resize compares against this size.
		currentDimension = this.getSize();

	} // ----------------------------------------------------------------------

	@Override
	public void componentShown(ComponentEvent e) { // ignore
	}

	public void setKeyboardModifier(KeyboardModifier modifier) {

		// Both variants come from the normal label's current font, so they keep the size set by
		// the last resize.
		Font plain = nLabel.getFont().deriveFont(Font.PLAIN);
		Font bold = nLabel.getFont().deriveFont(Font.BOLD);
		// Only the alt and alt-shift labels are ever bolded, so only they are reset to plain here.
		for (JLabel l: new JLabel[]{asLabel, aLabel}) {
			if (!l.getFont().isPlain()) {
				l.setFont(plain);
			}
		}
		
		// Any modifier other than alt or altshift leaves every label plain. A null modifier throws
		// NullPointerException in the switch.
		switch (modifier) {
		
			case alt: {
				
				aLabel.setFont(bold);
				break;
			}
			case altshift: {
				
				asLabel.setFont(bold);
				break;
			}
			default: break;
			
		}
		
	}

} // END
