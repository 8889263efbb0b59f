/*
 * Contract to open or report a saved invoice file by path and invoice id, and to supply the output
 * directory and an auto-open flag.
 */
package unnamed;

import java.io.File;

public interface InvoiceOutput {

    public void openFile(String path, String invoiceId);

    public void notifySaved(String path, String invoiceId);

    public File getOutputDir();

    public boolean isAutoOpen();
}
