package stubs.print;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.standard.PrinterName;

/**
 * Stand-in for the system's printers (CUPS queues) of the running program, found through the JDK's own lookup
 * (META-INF/services/javax.print.PrintServiceLookup), only when -Dstubs.print.dir=DIR names an existing folder.
 * A printer asked for by name (PrinterName) prints into DIR/NAME, raw bytes (FilePrintService); asked for pages
 * (SERVICE_FORMATTED flavors) into DIR/NAME.ps; the default printer (the reports) into DIR/default.ps.
 * The pages are written by the JDK's PostScript stream service; each file gets the jobs appended.
 */
public class FilePrintServiceLookup extends PrintServiceLookup {
	private static final String DIR = System.getProperty("stubs.print.dir");
	private final Map<String, PrintService> services = new HashMap<>();

	private synchronized PrintService service(String name, String file) {
		return services.computeIfAbsent(file, f -> {
			if(!f.endsWith(".ps"))
				return new FilePrintService(name, new File(DIR, f));
			try {
				return StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0]
						.getPrintService(new FileOutputStream(new File(DIR, f), true));
			} catch (FileNotFoundException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	@Override
	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
		PrinterName name = attributes == null ? null : (PrinterName) attributes.get(PrinterName.class);
		boolean pages = flavor instanceof DocFlavor.SERVICE_FORMATTED;
		if(DIR == null || name == null)
			return flavor == null || pages ? getPrintServices() : new PrintService[0];
		// Any name gets a service here, unlike the JDK's CUPS lookup, which returns an empty array
		// for a printer name that does not exist.
		return new PrintService[] { service(name.getValue(), name.getValue() + (pages ? ".ps" : "")) };
	}

	@Override
	public PrintService[] getPrintServices() {
		return DIR == null ? new PrintService[0] : new PrintService[] { getDefaultPrintService() };
	}

	@Override
	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
		return new MultiDocPrintService[0];
	}

	@Override
	public PrintService getDefaultPrintService() {
		return DIR == null ? null : service(null, "default.ps");
	}
}
