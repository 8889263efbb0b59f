/*
 * Plain mutable record of transaction fields, with a static helper that fills a Properties object
 * by parsing an XML file.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Properties;

import org.xml.sax.SAXException;

import ro.ixsanix.restaurant.base.TranzactieContType;
import ro.prinezo.utils.noarch.Logger;

public final class TranzactieData {
	public Timestamp timestamp;
	public String name;
	public String description;
	public String unit;
	public String code;
	public double amount;
	public double price;
	public double discount;
	public double total;
	public int quantity;
	public int count;
	public int position;
	public boolean active;
	public TranzactieContType contType;

	public static Properties loadProperties(String path, boolean useBlank) {
		// A Properties object is returned even when parsing fails.
		Properties p = new Properties();
		try {
			// The handler fills the same Properties instance p while parseXml reads the file at
			// path.
			CommandLineArgs.parseXml(new ConfigXmlHandler(useBlank, p), path);
		} catch (SAXException e) {
			// A SAXException is only logged, so the caller gets whatever entries were added before
			// the failure, possibly none.
			Logger.logException(TranzactieData.class.getName(), e);
		}
		return p;
	}
}
