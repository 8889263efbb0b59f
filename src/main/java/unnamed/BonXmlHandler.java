/*
 * SAX handler that builds ticket text in output while a template is parsed. Characters pass
 * through, and elements are replaced by property values, the cut or barcode text, or the rendered
 * lines. For lines it reuses a second reader and handler: for each line it fills that handler's
 * properties, empties its output, parses the line template and appends the result.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes a ticket from its XML template: the text as it stands, &lt;prop name="key"/&gt; the value of the key,
 * &lt;lines/&gt; each ticket line through the line template (keys quantity, name, total, title, note),
 * &lt;cut/&gt; the cutter sequence and &lt;barcode/&gt; the barcode line.
 */
public class BonXmlHandler extends DefaultHandler {
	public StringBuffer output = new StringBuffer();
	private Hashtable<String, String> properties = new Hashtable<String, String>();
	private Vector<BonLine> lines;
	private XMLReader lineReader;
	private BonXmlHandler lineHandler;
	private String lineTemplate;
	private String cut;
	private String barcode;

	public BonXmlHandler() {
	}

	public BonXmlHandler(Hashtable<String, String> properties, Vector<BonLine> lines, XMLReader lineReader, BonXmlHandler lineHandler,
			String lineTemplate, String cut, String barcode) {
		this.properties = properties;
		this.lines = lines;
		this.lineReader = lineReader;
		this.lineHandler = lineHandler;
		this.lineTemplate = lineTemplate;
		this.cut = cut;
		this.barcode = barcode;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if(qName.equals("prop")) {
			// A missing name attribute or a key with no value adds nothing.
			String value = properties.get(attributes.getValue("name"));
			if(value != null)
				output.append(value);
		} else if(qName.equals("cut")) {
			output.append(cut);
		} else if(qName.equals("barcode")) {
			output.append(barcode);
		} else if(qName.equals("lines")) {
			for(BonLine line : lines) {
				// A new table for each line, so a field that is null here does not carry over the
				// previous line's value; Hashtable rejects null values, hence put.
				Hashtable<String, String> values = new Hashtable<String, String>();
				put(values, "quantity", line.quantity);
				put(values, "name", line.name);
				put(values, "total", line.total);
				put(values, "title", line.title);
				put(values, "note", line.note);
				lineHandler.properties = values;
				// Cleared so that only this line's rendering is appended, not the earlier lines
				// again.
				lineHandler.output.setLength(0);
				try {
					// parse(String) takes a system id, so lineTemplate names the template's
					// location, not its text.
					lineReader.parse(lineTemplate);
				} catch (IOException e) {
					throw new SAXException(e);
				}
				output.append(lineHandler.output);
			}
		}
	}

	private static void put(Hashtable<String, String> values, String key, String value) {
		if(value != null)
			values.put(key, value);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		output.append(ch, start, length);
	}
}
