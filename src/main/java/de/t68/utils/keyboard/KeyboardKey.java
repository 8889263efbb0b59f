package de.t68.utils.keyboard;

import javax.swing.AbstractButton;

import org.jdom2.Element;

import de.t68.utils.keyboard.button.KeyboardButton;

/**
 * A character key of a {@link KeyboardLayout}: <code>&lt;key normal="q" shift="Q" alt="" altshift="" width="1"/&gt;</code>.
 * Without shift, the shifted character is the normal one in capitals.
 */
public class KeyboardKey {

    protected String normal, shift, alt, altshift;
    protected int width;
    protected int keyFontSize = 18;
    /** the button last made for this key */
    public AbstractButton keyboardButton;

    public KeyboardKey(Element e) {
        normal = e.getAttributeValue("normal", "");
        shift = e.getAttributeValue("shift", normal.toUpperCase());
        alt = e.getAttributeValue("alt", "");
        altshift = e.getAttributeValue("altshift", "");
        width = Integer.parseInt(e.getAttributeValue("width", "1"));
    }

    public int getKeyWidth() {
        return width;
    }

    public void setKeyFontSize(int keyFontSize) {
        this.keyFontSize = keyFontSize;
    }

    /**
     * @return a new button for this key, pressing it calls the adapter
     */
    public AbstractButton getComponent(KeyboardKeyAdapter adapter, VKeyboard vk) {
        char c = normal.isEmpty() ? ' ' : normal.charAt(0);
        keyboardButton = new KeyboardButton("Dialog", keyFontSize, normal, shift, alt, altshift, c, c);
        keyboardButton.addActionListener(adapter);
        return keyboardButton;
    }

    public void setKeyboardModifier(KeyboardModifier modifier) {
        if (keyboardButton instanceof KeyboardButton) {
            ((KeyboardButton) keyboardButton).setKeyboardModifier(modifier);
        }
    }

    /**
     * @return the text the key types with this modifier; the normal one when it has none for it
     */
    public String getText(KeyboardModifier modifier) {
        String s = modifier == KeyboardModifier.shift ? shift
            : modifier == KeyboardModifier.alt ? alt : modifier == KeyboardModifier.altshift ? altshift : normal;
        return s.isEmpty() ? normal : s;
    }

    public Element getAsElement() {
        Element e = new Element("key").setAttribute("normal", normal);
        if (!shift.equals(normal.toUpperCase())) e.setAttribute("shift", shift);
        if (!alt.isEmpty()) e.setAttribute("alt", alt);
        if (!altshift.isEmpty()) e.setAttribute("altshift", altshift);
        if (width != 1) e.setAttribute("width", String.valueOf(width));
        return e;
    }
}
