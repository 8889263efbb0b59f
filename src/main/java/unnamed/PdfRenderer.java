package unnamed;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.PrintService;

import org.apache.fop.render.awt.AWTRenderer;

/**
 * The FOP renderer that prints the laid out pages on a print service when the document ends.
 */
public class PdfRenderer extends AWTRenderer {
	private final PrinterJob printerJob;

	public PdfRenderer(PrinterJob printerJob, PrintService printService) throws PrinterException {
		super(null);
		this.printerJob = printerJob;
		printerJob.setPrintService(printService);
		printerJob.setPageable(this);
	}

	@Override
	public void stopRenderer(OutputStream outputStream) throws IOException {
		super.stopRenderer(outputStream);
		try {
			printerJob.print();
		} catch (PrinterException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}
