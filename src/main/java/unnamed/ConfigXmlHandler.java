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
        if (qName.equalsIgnoreCase("param")) {
            String name = attributes.getValue("name");
            String value = attributes.getValue("value");
            if (allowEmptyValues || Validators.correctString(value)) {
                p.put(name, value);
            }
        }

        if (qName.equalsIgnoreCase("module")) {
            String s = attributes.getValue("name");
            p.put("module", s);
        }
        if (qName.equalsIgnoreCase("section")) {
            String s = attributes.getValue("value");
            p.put("section", s);
        }
        if (qName.equalsIgnoreCase("application")) {
            String s = attributes.getValue("class");
            p.put("application", s);
        }
        if (qName.equalsIgnoreCase("ecr")) {
            String s = attributes.getValue("name");
            p.put("ecr", s);
        }
    }
}
