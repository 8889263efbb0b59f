/*
 * Turns a press of one key button into its effect on the keyboard's text field or on the
 * keyboard's own state. Each adapter is bound to one key, and the key's special type picks the
 * branch. Character keys insert the key's text for the current modifier. They then drop a held
 * shift or alt and rebuild the modifier from the shared shift, alt and altgr button models and the
 * caps-lock flag.
 */
package de.t68.utils.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * What pressing a key of a {@link VKeyboard} does to its text field.
 */
public class KeyboardKeyAdapter implements ActionListener {

    private final VKeyboard vk;
    private final KeyboardKey key;

    public KeyboardKeyAdapter(VKeyboard vk, KeyboardKey key) {
        this.vk = vk;
        this.key = key;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JTextComponent field = vk.textField;
        // Plain character keys have no type, so the empty string sends them to the default branch.
        String type = key instanceof SpecialKey ? ((SpecialKey) key).type : "";
        switch (type) {
            case "shift":
            case "alt":
            case "altgr":
                updateModifier();
                break;
            case "caps":
                vk.setCapsLock(((AbstractButton) e.getSource()).isSelected());
                break;
            case "switch":
                vk.selectKeyboardLayout((SpecialKey) key);
                break;
            case "backspace":
                int caret = field.getCaretPosition();
                try {
                    // A selection is removed as a whole; otherwise only the character before the
                    // caret goes, and at position 0 nothing happens.
                    if (field.getSelectionStart() != field.getSelectionEnd()) field.replaceSelection("");
                    else if (caret > 0) field.getDocument().remove(caret - 1, 1);
                } catch (BadLocationException ex) {
                    throw new IllegalStateException(ex);
                }
                break;
            case "enter":
                // A single-line field fires its action listeners instead of taking a line break,
                // while a multi-line component gets the newline inserted at the caret.
                if (field instanceof JTextField) {
                    ((JTextField) field).postActionEvent();
                    if (vk.isFocusNextComponentAtEnter()) field.transferFocus();
                } else {
                    field.replaceSelection("\n");
                }
                break;
            default:
                field.replaceSelection(key.getText(vk.getModifier()));
                // a held shift or alt lasts for one character
                vk.switchOffModifier();
                // The modifier is rebuilt after the switch-off so that caps lock, which is no held
                // model, keeps shift on for the next key.
                updateModifier();
        }
    }

    private void updateModifier() {
        // Caps lock counts as shift, and alt and altgr both count as alt, so caps on with altgr
        // held gives altshift.
        boolean shift = selected(vk.getShiftModel()) || vk.isCapsLock();
        boolean alt = selected(vk.getAltModel()) || selected(vk.getAltgrModel());
        vk.setModifier(alt ? (shift ? KeyboardModifier.altshift : KeyboardModifier.alt)
            : (shift ? KeyboardModifier.shift : KeyboardModifier.normal));
    }

    private static boolean selected(ButtonModel model) {
        // A model stays null until a shift, alt or altgr button has been made, and that reads as
        // not held.
        return model != null && model.isSelected();
    }
}
