/*
 * SAX callbacks gather the text of each sms element under its from attribute, keeping senders in
 * first-seen order. Only endDocument passes each sender's list to SmsMessageStore.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the SMS the gateway received, {@code <messages><sms from="0722...">text</sms>...</messages>},
 * and stores them by sender when the document ends.
 */
public class SmsXmlHandler extends DefaultHandler {
	private final Map<String, Vector<String>> bySender = new LinkedHashMap<>();
	private StringBuilder text;
	private String sender;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("sms".equals(qName)) {
			// A fresh buffer starts here; text outside sms elements is dropped because characters
			// appends only while text is set.
			sender = attributes.getValue("from");
			text = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (text != null)
			text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if ("sms".equals(qName)) {
			// Repeated senders share one Vector, e.g. two sms from one number give one entry with
			// two texts.
			bySender.computeIfAbsent(sender, s -> new Vector<>()).add(text.toString());
			text = null;
		}
	}

	@Override
	public void endDocument() {
		for (Map.Entry<String, Vector<String>> e : bySender.entrySet())
			SmsMessageStore.getInstance().storeMessagesTransactional(e.getKey(), e.getValue());
	}
}
