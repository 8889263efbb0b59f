/*
 * Parses a layout XML into a list of keyboards, each a list of rows of keys, and writes it back in
 * the same shape. The keyboard at index i is named by keyboardID.get(i), so the constructor grows
 * the two lists together. They must stay aligned for lookups by id and for getAsElement. Children
 * named special become SpecialKey, and every other child of a row becomes a plain KeyboardKey.
 */
package de.t68.utils.keyboard;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * A keyboard layout read from its XML: a name, the locales it serves, and one or more keyboards (rows of
 * {@link KeyboardKey}s) named by their keyboardID.
 * <pre>
 * &lt;layout name="English"&gt;&lt;locale&gt;en&lt;/locale&gt;
 *   &lt;keyboard id="abc"&gt;&lt;row&gt;&lt;key normal="q"/&gt;...&lt;/row&gt;...&lt;/keyboard&gt;
 * &lt;/layout&gt;
 * </pre>
 */
public class KeyboardLayout extends Vector<LinkedList<LinkedList<KeyboardKey>>> {

    public String name;
    /** the keyboard shown */
    public int currentKeyboard = 0;
    /**
     * Parallel to this vector's elements: entry i is the id of keyboard i.
     */
    public List<String> keyboardID = new ArrayList<String>();
    protected List<String> locales = new ArrayList<String>();

    public KeyboardLayout(InputStream xml) throws JDOMException, IOException {
        Element root = new SAXBuilder().build(xml).getRootElement();
        // Null when the root has no name attribute, and toString then returns null.
        name = root.getAttributeValue("name");
        for (Element locale : root.getChildren("locale")) {
            locales.add(locale.getTextTrim());
        }
        for (Element keyboard : root.getChildren("keyboard")) {
            // The id is added in the same step as its keyboard so both share one index; a keyboard
            // without an id attribute adds null.
            keyboardID.add(keyboard.getAttributeValue("id"));
            LinkedList<LinkedList<KeyboardKey>> rows = new LinkedList<LinkedList<KeyboardKey>>();
            for (Element row : keyboard.getChildren("row")) {
                LinkedList<KeyboardKey> keys = new LinkedList<KeyboardKey>();
                // Every child element of a row counts as a key whatever its name, not only key and
                // special.
                for (Element key : row.getChildren()) {
                    keys.add(key.getName().equals("special") ? new SpecialKey(key) : new KeyboardKey(key));
                }
                rows.add(keys);
            }
            add(rows);
        }
    }

    /**
     * @return the number of the keyboard with this id, -1 when there is none
     */
    public int getNumberByKeyboardID(String id) {
        // The first match wins, so with duplicate ids the later keyboards cannot be found by id.
        return keyboardID.indexOf(id);
    }

    public List<String> getLocaleString() {
        return locales;
    }

    public Element getAsElement() {
        Element root = new Element("layout").setAttribute("name", name);
        for (String locale : locales) {
            root.addContent(new Element("locale").setText(locale));
        }
        // Walking by index keeps each keyboard paired with its id. Keys write only the attributes
        // that differ from their defaults, so a read and rewrite drops redundant defaults.
        for (int i = 0; i < size(); i++) {
            Element keyboard = new Element("keyboard").setAttribute("id", keyboardID.get(i));
            for (LinkedList<KeyboardKey> keys : get(i)) {
                Element row = new Element("row");
                for (KeyboardKey key : keys) {
                    row.addContent(key.getAsElement());
                }
                keyboard.addContent(row);
            }
            root.addContent(keyboard);
        }
        return root;
    }

    @Override
    public String toString() {
        return name;
    }
}
