package unnamed;

import java.io.IOException;
import java.util.Vector;

import ro.ixsanix.print.AbstractPrinter;

/**
 * Sends a print job of a label printer apart from the caller.
 */
public class PrintThread extends Thread {
	private final AbstractPrinter printer;
	private final Vector text;

	public PrintThread(AbstractPrinter printer, Vector text) throws IOException {
		this.printer = printer;
		this.text = text;
	}

	@Override
	public void run() {
		printer.printText(text, false);
	}
}
