package unnamed;

import java.util.Vector;

public interface PrinterFilter {

    public boolean isAccepted(Object obj, Object obj1, PrinterConfig pconfig);

    public Vector getPrinters();

    public boolean isAcceptedBy(Object obj, PrinterConfig pconfig);
}
