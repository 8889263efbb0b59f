/*
 * Prints a Swing panel on the given print service as a single page, shrunk to the printable width
 * when it is wider. The panel is sized and laid out before the job starts, the print callback
 * draws it with printAll, and a printer failure is logged instead of thrown.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.awt.print.Printable;

import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JPanel;

import ro.prinezo.utils.noarch.Logger;

/**
 * Prints a panel as a page, made narrower when it is wider than the page.
 */
public class PanelRenderer {
	public static void render(PrintRequestAttributeSet attributes, PrintService service, final JPanel panel) {
		// A panel that was never laid out has width zero; giving it its preferred size keeps the
		// scale division below from dividing by zero.
		if(panel.getWidth() == 0)
			panel.setSize(panel.getPreferredSize());
		panel.validate();
		PrinterJob job = PrinterJob.getPrinterJob();
		try {
			job.setPrintService(service);
			job.setPrintable((graphics, pageFormat, page) -> {
				// Only page 0 exists; asking for any later page ends the job.
				if(page > 0)
					return Printable.NO_SUCH_PAGE;
				Graphics2D g = (Graphics2D) graphics;
				g.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
				// The scale is capped at 1, so a narrow panel prints at natural size; for example,
				// a printable width of 468 and a panel 936 wide give a scale of 0.5.
				double scale = Math.min(1, pageFormat.getImageableWidth() / panel.getWidth());
				g.scale(scale, scale);
				panel.printAll(g);
				return Printable.PAGE_EXISTS;
			});
			job.print(attributes);
		} catch (PrinterException e) {
			Logger.logException(PanelRenderer.class.getName(), e);
		}
	}
}
