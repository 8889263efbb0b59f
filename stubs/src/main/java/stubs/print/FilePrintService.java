/*
 * Acts as a raw printer that appends every job's bytes to one file, taking byte arrays or input
 * streams; the lock on the service keeps concurrent jobs from interleaving.
 */
package stubs.print;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

/**
 * Stand-in for a raw (ESC/POS, dot-matrix, label) printer of the system's print services: each job's bytes
 * are appended to a file. Register it under the printer's label with
 * PrintServiceLookup.registerService(new FilePrintService(label, file)); the tests do so. For the running program
 * FilePrintServiceLookup makes them.
 */
public class FilePrintService implements PrintService {
	private static final DocFlavor[] FLAVORS = { DocFlavor.BYTE_ARRAY.AUTOSENSE, DocFlavor.INPUT_STREAM.AUTOSENSE };
	private final String name;
	private final File file;

	public FilePrintService(String name, File file) {
		this.name = name;
		this.file = file;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public DocPrintJob createPrintJob() {
		return new DocPrintJob() {
			@Override
			public PrintService getPrintService() {
				return FilePrintService.this;
			}

			@Override
			public PrintJobAttributeSet getAttributes() {
				return new HashPrintJobAttributeSet();
			}

			@Override
			public void addPrintJobListener(PrintJobListener listener) {
			}

			@Override
			public void removePrintJobListener(PrintJobListener listener) {
			}

			@Override
			public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
			}

			@Override
			public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
			}

			@Override
			public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
				synchronized (FilePrintService.this) {
					try (OutputStream out = new FileOutputStream(file, true)) {
						Object data = doc.getPrintData();
						// Data that is not a byte array is cast to InputStream, so another
						// representation fails with ClassCastException, where a system print
						// service throws PrintException for an unsupported flavor.
						if (data instanceof byte[]) {
							out.write((byte[]) data);
						} else {
							((InputStream) data).transferTo(out);
						}
					} catch (IOException e) {
						throw new PrintException(e);
					}
				}
			}
		};
	}

	@Override
	public DocFlavor[] getSupportedDocFlavors() {
		return FLAVORS.clone();
	}

	@Override
	public boolean isDocFlavorSupported(DocFlavor flavor) {
		return flavor.equals(FLAVORS[0]) || flavor.equals(FLAVORS[1]);
	}

	@Override
	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
	}

	@Override
	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
	}

	@Override
	public PrintServiceAttributeSet getAttributes() {
		return new HashPrintServiceAttributeSet();
	}

	@Override
	public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
		return null;
	}

	@Override
	public Class<?>[] getSupportedAttributeCategories() {
		return new Class<?>[0];
	}

	@Override
	public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
		return false;
	}

	@Override
	public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
		return null;
	}

	@Override
	public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
		return null;
	}

	@Override
	public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) {
		return false;
	}

	@Override
	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
		return null;
	}

	@Override
	public ServiceUIFactory getServiceUIFactory() {
		return null;
	}
}
