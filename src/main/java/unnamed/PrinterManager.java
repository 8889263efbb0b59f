package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.PrinterName;

import ro.ixsanix.print.AbstractPrinter;
import ro.ixsanix.print.PRINTER_CONNECTION;
import ro.ixsanix.print.db.PrintersImpl;
import ro.ixsanix.print.printers.GuiAsciiPrinter;
import ro.prinezo.utils.noarch.Logger;

/**
 * The printers of a station (printers table): each made from its class name and joined to its device,
 * the print service of the same name (asked for by name) or, written straight to the device, the params of setting
 * directPrinterParams_&lt;label&gt; (tcp:host:port, file:name, serialpurejava:...).
 * Picks the printers of the notas of a location, or of a document kind.
 */
public class PrinterManager implements PrinterFilter {
	private static PrinterManager instance;
	private final Vector<PrinterConfig> printers;
	private final PrintersImpl dao;

	/**
	 * @return the printers of this station (-name), built on first use
	 */
	public static synchronized PrinterManager getInstance() throws SQLException {
		if(instance == null)
			instance = new PrinterManager(TransactionManager.create().getConnection(), CommandLineArgs.pcName);
		return instance;
	}

	public PrinterManager(DbConnection db, String machine) throws SQLException {
		dao = new PrintersImpl(db);
		printers = dao.findPrinters(machine);
		for(PrinterConfig pc : printers) {
			try {
				// A class that cannot be made is logged and skipped. Its printer stays null, and
				// every lookup here skips null printers.
				pc.printer = (AbstractPrinter) Class.forName(pc.className).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				Logger.logException(this, e);
				continue;
			}
			pc.printer.setPrinterName(pc.name);
			if(pc.connection == PRINTER_CONNECTION.DIRECTLY_TO_DEVICE) {
				// A direct printer takes its params from the setting and gets no print service.
				pc.printer.setDirectPrinterParams(SettingsStore.getInstance().getString("directPrinterParams_" + pc.name, null));
				continue;
			}
			// PdfPrinter and GuiAsciiPrinter print pages (PrinterJob); a stream service (a file) found by the name bears its format's name
			DocFlavor pages = pc.printer.isPdfPrinter() || pc.printer instanceof GuiAsciiPrinter ? DocFlavor.SERVICE_FORMATTED.PAGEABLE : null;
			// Only services with this name are asked for. A page flavour narrows the search to
			// services that print pages.
			for(PrintService service : PrintServiceLookup.lookupPrintServices(pages, new HashAttributeSet(new PrinterName(pc.name, null)))) {
				// When several services match, the last one found is the one kept.
				if(service.getName().equals(pc.name) || service instanceof StreamPrintService) {
					pc.printer.setPrintService(service);
					// Bytes with AUTOSENSE are set whatever service matched.
					pc.printer.setFlavor(DocFlavor.BYTE_ARRAY.AUTOSENSE);
					pc.printer.setAttributeSet(new HashPrintRequestAttributeSet());
					pc.printer.setSupportedFlavours(service.getSupportedDocFlavors());
				}
			}
		}
	}

	/**
	 * @return the printers of the notas of the location
	 */
	public Vector<AbstractPrinter> getNotaPrinters(int location) {
		Vector<AbstractPrinter> found = new Vector<AbstractPrinter>();
		for(PrinterConfig pc : printers) {
			if(pc.printer != null && isAcceptedBy(location, pc))
				found.add(pc.printer);
		}
		return found;
	}

	/**
	 * @return the printer mapped to the document kind (the key of its printer_items row), or null
	 */
	public AbstractPrinter getItemPrinter(String key) throws SQLException {
		AbstractPrinter found = null;
		dao.selectItemByLabel.setString(1, key);
		ResultSet rs = dao.selectItemByLabel.executeQuery();
		// Rows are read in the order they come. The first row with a printer of this station
		// decides, and its first matching printer wins.
		while(rs.next() && found == null) {
			for(PrinterConfig pc : printers) {
				if(found == null && pc.printer != null && pc.hasId(rs.getInt("id")))
					found = pc.printer;
			}
		}
		rs.close();
		return found;
	}

	@Override
	public boolean isAccepted(Object category, Object location, PrinterConfig pconfig) {
		// The category and location must be Integers.
		return pconfig.hasCell((Integer) category, (Integer) location);
	}

	@Override
	public boolean isAcceptedBy(Object location, PrinterConfig pconfig) {
		return pconfig.hasIndex((Integer) location);
	}

	@Override
	public Vector getPrinters() {
		return printers;
	}
}
