package de.t68.utils.keyboard;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

import org.jdom2.Element;

import de.t68.utils.keyboard.button.KeyboardButton;

/**
 * A key that types no character: <code>&lt;special type="..." text="..."/&gt;</code>, the type one of shift, caps,
 * alt, altgr (held), backspace, enter, or switch (shows the keyboard of the layout named by keyboardID).
 */
public class SpecialKey extends KeyboardKey {

    public final String type;
    protected String text;
    public String keyboardID;

    public SpecialKey(Element e) {
        super(e);
        type = e.getAttributeValue("type");
        text = e.getAttributeValue("text", type);
        keyboardID = e.getAttributeValue("keyboardID");
    }

    @Override
    public AbstractButton getComponent(KeyboardKeyAdapter adapter, VKeyboard vk) {
        if (type.equals("switch")) {
            keyboardButton = new JToggleButton(keyboardID);
        } else if (type.equals("backspace") || type.equals("enter")) {
            keyboardButton = new KeyboardButton(text, "Dialog", keyFontSize);
        } else {
            keyboardButton = new JToggleButton(text);
            if (type.equals("shift")) share(vk.getShiftModel(), vk::setShiftModel);
            if (type.equals("alt")) share(vk.getAltModel(), vk::setAltModel);
            if (type.equals("altgr")) share(vk.getAltgrModel(), vk::setAltgrModel);
            if (type.equals("caps")) keyboardButton.setSelected(vk.isCapsLock());
        }
        keyboardButton.setFont(keyboardButton.getFont().deriveFont((float) keyFontSize));
        keyboardButton.addActionListener(adapter);
        return keyboardButton;
    }

    /** all the keys of one modifier share one model, so they are held together */
    private void share(javax.swing.ButtonModel model, java.util.function.Consumer<javax.swing.ButtonModel> setter) {
        if (model == null) setter.accept(keyboardButton.getModel());
        else keyboardButton.setModel(model);
    }

    @Override
    public String getText(KeyboardModifier modifier) {
        return "";
    }

    @Override
    public Element getAsElement() {
        Element e = new Element("special").setAttribute("type", type);
        if (!text.equals(type)) e.setAttribute("text", text);
        if (keyboardID != null) e.setAttribute("keyboardID", keyboardID);
        if (width != 1) e.setAttribute("width", String.valueOf(width));
        return e;
    }
}
