/*
 * SAX handler that copies configuration attributes into the Properties object supplied by the
 * caller as each element opens. Each param element adds its own name/value pair. The module,
 * section, application and ecr elements each store one attribute under a fixed key, so a later
 * element of the same kind overwrites an earlier one.
 */
package unnamed;

import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import ro.prinezo.utils.noarch.Validators;

final class ConfigXmlHandler extends DefaultHandler {

    private boolean allowEmptyValues;
    private Properties p;

    ConfigXmlHandler(boolean allowEmptyValues, Properties p) {
        this.allowEmptyValues = allowEmptyValues;
        this.p = p;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Element names are matched case-insensitively against the qualified name.
        if (qName.equalsIgnoreCase("param")) {
            String name = attributes.getValue("name");
            String value = attributes.getValue("value");
            // Values that fail Validators.correctString are dropped unless allowEmptyValues is
            // set.
            if (allowEmptyValues || Validators.correctString(value)) {
                // Properties extends Hashtable, so a param with a missing name or value attribute,
                // which arrives as null, makes put throw NullPointerException.
                p.put(name, value);
            }
        }

        if (qName.equalsIgnoreCase("module")) {
            p.put("module", attributes.getValue("name"));
        }
        if (qName.equalsIgnoreCase("section")) {
            p.put("section", attributes.getValue("value"));
        }
        if (qName.equalsIgnoreCase("application")) {
            p.put("application", attributes.getValue("class"));
        }
        if (qName.equalsIgnoreCase("ecr")) {
            p.put("ecr", attributes.getValue("name"));
        }
    }
}
