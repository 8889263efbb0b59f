package unnamed;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collections;

import javax.swing.ImageIcon;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CommandLineArgs {
	public static String pcName;

	/**
	 * @return the token that follows <code>name</code> in <code>args</code>, or null
	 */
	public static String getArgument(String name, String[] args) {
		return getArgument(name, args, null);
	}

	/**
	 * @return the token that follows <code>name</code> in <code>args</code>, or <code>defaultValue</code>
	 */
	public static String getArgument(String name, String[] args, String defaultValue) {
		if(args != null) {
			// Stops before the last token, so a name given last has no value and the default is
			// returned.
			for(int i = 0; i < args.length - 1; i++) {
				if(name.equals(args[i]))
					return args[i + 1];
			}
		}
		return defaultValue;
	}

	/**
	 * Reads the XML file through the SAX handler.
	 */
	public static void parseXml(DefaultHandler handler, String path) throws SAXException {
		try {
			// A new parser on each call. I/O and setup errors are wrapped so callers catch only
			// SAXException.
			SAXParserFactory.newInstance().newSAXParser().parse(new File(path), handler);
		} catch (IOException | ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * @return the name of this production station when none is given: the name of the computer
	 */
	public static String getDefaultStationName() {
		// pcName has no initial value, so this is null until it is assigned.
		return pcName;
	}

	/**
	 * @return the column map of a table showing the first n columns: 0..n-1
	 */
	public static int[] getColumns(int n) {
		int[] columns = new int[n];
		for(int i = 0; i < n; i++)
			columns[i] = i;
		return columns;
	}

	/**
	 * @return the values as an SQL list, "(1,2,3)"
	 */
	public static String toInClause(java.util.List values) {
		StringBuilder sb = new StringBuilder("(");
		for(Object value : values) {
			// A comma before every value except the first. Values go in through toString without
			// quotes, and an empty list gives "()".
			if(sb.length() > 1)
				sb.append(',');
			sb.append(value);
		}
		return sb.append(')').toString();
	}

	/**
	 * @return the JSON file read as the class
	 */
	public static Object readJson(String path, Class type) throws IOException {
		try (Reader reader = new FileReader(path)) {
			return new com.google.gson.GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create().fromJson(reader, type);
		}
	}

	/**
	 * @return the object as JSON, dates in the format given
	 */
	public static String toJson(Object o, String dateFormat) {
		return new com.google.gson.GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat(dateFormat).create().toJson(o);
	}

	/**
	 * @return the message with its {0}, {1}... filled in
	 */
	public static String format(String pattern, Object... args) {
		return MessageFormat.format(pattern, args);
	}

	/**
	 * @return the number with at most two decimals, no grouping: 19, 5.5
	 */
	public static String formatNumber(double number) {
		// The comma is replaced so the decimal separator is a dot whatever the locale.
		return ro.prinezo.utils.noarch.Formatters.NUMBER_2DECIMALS.format(number).replace(',', '.');
	}

	public static String getOsName() {
		return System.getProperty("os.name");
	}

	/**
	 * @return an address of a non-loopback interface that is up, or null
	 */
	public static InetAddress getLocalAddress() {
		try {
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if(!ni.isUp() || ni.isLoopback())
					continue;
				for(InetAddress address : Collections.list(ni.getInetAddresses())) {
					// A 4-byte address is IPv4. The first one found wins, in the order the system
					// lists the interfaces.
					if(address.getAddress().length == 4)
						return address;
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toHostAddress(InetAddress address) {
		return address == null ? null : address.getHostAddress();
	}

	/**
	 * @return the picture in the images folder (a user's photo), or null when there is none
	 */
	public static ImageIcon loadIcon(String fileName) throws java.net.MalformedURLException {
		File file = new File("images", fileName);
		return file.isFile() ? new ImageIcon(file.toURI().toURL()) : null;
	}

	/**
	 * @return the icon from the images folder, or from the classpath, or null
	 */
	public static ImageIcon getIcon(String fileName) {
		File file = new File("images", fileName);
		if(file.isFile())
			return new ImageIcon(file.getAbsolutePath());
		// The classpath fallback uses an absolute path under /images/.
		URL url = CommandLineArgs.class.getResource("/images/" + fileName);
		return url == null ? null : new ImageIcon(url);
	}

	/**
	 * @return the number with this many decimals, a dot before them
	 */
	public static String format(double number, int decimals) {
		// Locale.US keeps a dot as the separator: format(2.5, 3) gives "2.500".
		return String.format(java.util.Locale.US, "%." + decimals + "f", number);
	}

	/**
	 * @return the quantity with three decimals
	 */
	public static String formatQuantity(double quantity) {
		return format(quantity, 3);
	}

	/**
	 * @return the amount with two decimals
	 */
	public static String formatAmount(double amount) {
		String text = ro.prinezo.utils.noarch.Formatters.NUMBER_2DECIMALS_NO_TRUNC.format(amount);
		return AppUtils.forceDotAsDecimalPoint ? text.replace(',', '.') : text;
	}

	/**
	 * @return the current date and time, as printed on tickets
	 */
	public static String currentStamp() {
		return ro.prinezo.utils.noarch.Formatters.currentDateAndTimeForPrinter.format(new java.util.Date());
	}

	/**
	 * @return the bytes as text for the log, control bytes as &lt;code&gt;
	 */
	public static String bytesToText(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for(byte b : bytes) {
			// The mask maps bytes above 127 to 128..255 instead of negative values. For example,
			// byte 27 prints as "<27>"; newline passes through as is.
			int c = b & 0xff;
			if(c < 32 && c != '\n')
				sb.append('<').append(c).append('>');
			else
				sb.append((char) c);
		}
		return sb.toString();
	}
}
