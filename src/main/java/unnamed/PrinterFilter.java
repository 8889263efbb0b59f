/*
 * Contract for picking printers by category and location against a printer configuration, and for
 * listing candidate printers.
 */
package unnamed;

import java.util.Vector;

public interface PrinterFilter {

    public boolean isAccepted(Object category, Object location, PrinterConfig pconfig);

    public Vector getPrinters();

    public boolean isAcceptedBy(Object location, PrinterConfig pconfig);
}
