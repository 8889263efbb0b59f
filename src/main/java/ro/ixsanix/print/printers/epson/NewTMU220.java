/*
 * Builds bon text from XML templates and prints it with printer font commands. The title and bon
 * font modes come from config, and unset modes become "normal". printBon passes order data in a
 * property table to BonXmlHandler, which renders conf/bon2.txt and uses a second parser for each
 * line template. The rendered text is wrapped in the bon font start and stop sequences, printed,
 * and returned. Mode names are compared ignoring case, and the "normal" mode adds no commands.
 */
package ro.ixsanix.print.printers.epson;

import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import ro.ixsanix.print.printers.AsciiPrinter;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.BonXmlHandler;
import unnamed.BonLine;

public class NewTMU220 extends AsciiPrinter
{
	private String bonFontMode=config.getString("bonFontMode", null);/*[normal,tall,wide,double]*/
	private String titleFontMode=config.getString("titleFont", null);/*[normal,tall]*/

	public NewTMU220()
	{
		super();
		// Defaults are applied after super() so that the comparisons below never run on null.
		if (!Validators.correctString(bonFontMode)) bonFontMode="normal";
		if (!Validators.correctString(titleFontMode)) titleFontMode="normal";
	}

	@Override
	public final String getTitleStartFontSelection()
	{
        // Only "tall" produces a title sequence, using the value 0x10. The stop method pairs it
        // with the value 1.
        if (titleFontMode.equalsIgnoreCase("tall"))
        {
            return ""+(char)27+"!"+(char)0x10;
        }
        return "";
	}

    public String getBarcodeLine() {
        return "";
    }

    @Override
	public String getTitleStopFontSelection()
	{
        if (titleFontMode.equalsIgnoreCase("tall"))
        {
            return ""+(char)27+"!"+(char)1;
        }
        return "";
	}

	@Override
	public String getBonStartFontSelection()
	{
		int opt=0;
		// Maps tall, wide and double to 16, 32 and 48. Any other name, including "normal", leaves
		// 0 and gives no sequence.
		if (bonFontMode.equalsIgnoreCase("tall"))
		{
            opt=16;
		}
        else if (bonFontMode.equalsIgnoreCase("wide"))
        {
            opt=32;
        }
        else if (bonFontMode.equalsIgnoreCase("double"))
        {
            opt=48;
        }
        if (opt!=0) return ""+(char)27+"!"+(char)opt;
		else return "";
	}

    @Override
    public String getAutocutterSequence()
    {
        String cmds ="";
        return cmds;
    }

    @Override
    public String getBonStopFontSelection()
	{
		// This repeats the start method's mapping only to decide whether a reset is needed. The
		// reset written is always the value 0, and it is sent only when the start method sent
		// something, so the two stay paired.
		int opt=0;
		if (bonFontMode.equalsIgnoreCase("tall"))
		{
			opt=16;
		}
		else if (bonFontMode.equalsIgnoreCase("wide"))
		{
			opt=32;
		}
        else if (bonFontMode.equalsIgnoreCase("double"))
        {
            opt=48;
        }
		if (opt!=0) return ""+(char)27+"!"+(char)0;
		else return "";
	}

    @Override
    public String getTotalStartFontSelection() {
        String cmds="";
        return cmds;
    }

    @Override
    public String getTotalStopFontSelection() {
        String cmds="";
        return cmds;
    }

	@Override
	public int getTallFontCharsPerLine()
	{
		// Fixed at 33 here rather than read from config.
		return 33;
	}

    /**
     * Keys of the property table given to BonXmlHandler, which fills the template fields of the
     * same names.
     */
    public static final String NR_BON_COMANDA = "NrBonComanda";
    public static final String TOTAL_BON_COMANDA = "TotalBonComanda";
    public static final String PROTOCOL_BON_COMANDA = "ProtocolBonComanda";
    public static final String CATEGORY_BON_COMANDA = "CategorieBonComanda";
    public static final String DATA = "data";
    public static final String ORA = "ora";
    public static final String MASA = "masa";
    public static final String WAITER = "waiter";

	public String printBon(Vector<BonLine> orderLines, String masa, boolean fiscal, String oraString, String timpString, String minuteString, int op, String note, String waiter, boolean toGo, String printerPrefix, String secPrinter, String bonType, String discount)
	{
		try
		{
			// Parser for the per-line template. It is not run here; it is handed to the bon
			// handler together with its handler, the line template path and the autocut and
			// barcode strings.
			XMLReader lineReader = new SAXParser();
			// templates are plain local files; external entities are not resolved
			lineReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			lineReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			BonXmlHandler lineHandler = new BonXmlHandler();
			lineReader.setContentHandler(lineHandler);
			lineReader.setErrorHandler(lineHandler);

			Hashtable<String, String> templateProperties = new Hashtable<String, String>();
			Date currentDate = new Date();
			// Date and time come from the current clock when the bon is built, not from the order.
			String dateString = Formatters.DATE_FORMAT_RO.format(currentDate);
			String hourString = Formatters.TIME_FORMAT.format(currentDate);
			templateProperties.put(DATA, dateString);
			templateProperties.put(ORA, hourString);
			templateProperties.put(WAITER, masa);
			templateProperties.put(MASA, timpString);
			templateProperties.put(NR_BON_COMANDA, oraString);
			templateProperties.put(TOTAL_BON_COMANDA, note);
			// The fiscal flag only adds the " PROTOCOL" text.
			templateProperties.put(PROTOCOL_BON_COMANDA, fiscal ? " PROTOCOL" : "");
			templateProperties.put(CATEGORY_BON_COMANDA, minuteString);

			String currentTemplate = "conf/bon2.txt";
			XMLReader bonReader = new SAXParser();
			bonReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			bonReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			BonXmlHandler bonHandler = new BonXmlHandler(templateProperties, orderLines, lineReader, lineHandler, "conf/bon_line2.txt", getAutocutterSequence(), getBarcodeLine());

			bonReader.setContentHandler(bonHandler);
			bonReader.setErrorHandler(bonHandler);

			// Parsing the bon template drives the whole render. Output accumulates in
			// bonHandler.output, which is read only after parse returns.
			bonReader.parse(currentTemplate);
			String newContent = bonHandler.output.toString();

			// Font selection wraps the entire rendered bon, so the chosen mode applies to every
			// line.
			String finalContent = getBonStartFontSelection() + newContent + getBonStopFontSelection();
			Logger.logDebug(this, "Printez \n" + finalContent + "\n");
			Vector<String> toPrint = new Vector<String>();
			toPrint.add(finalContent);
			// The same text that is printed is also returned. On IO or SAX failure the error is
			// logged and an empty string is returned.
			printText(toPrint, false);
			return finalContent;
		}
		catch (IOException e)
		{
			Logger.logException(this, e);
		}
		catch (SAXException e)
		{
			Logger.logException(this, e);
		}
		return "";
	}
}
