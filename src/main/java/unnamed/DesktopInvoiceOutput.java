/*
 * Decides where generated invoice files go and how the user sees them on a desktop. getOutputDir
 * gives a per-day folder under the temp directory. openFile launches the system's default
 * application for the file, or shows an error dialog naming the path when it cannot. notifySaved
 * confirms the save, and the auto-open choice is fixed at construction.
 */
package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Formatters;

final class DesktopInvoiceOutput implements InvoiceOutput {

    private boolean autoOpen;
    
    DesktopInvoiceOutput(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }
    
    @Override
    public final void openFile(String path, String invoiceId) {

        try {
            // Without Desktop support nothing can be launched, so the user is told where the file
            // is instead.
            if (Desktop.isDesktopSupported())
                Desktop.getDesktop().open(new File(path));
            else {
                Dialogs.showMessage(MessageType.DEFAULT, "Erori generare factura "+
                        invoiceId+" . Vezi "+path, DialogOption.operatieEsuata);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Dialogs.showMessage(MessageType.DEFAULT, "Factura " + invoiceId + " nu a putut fi deschisa. Vezi " + path, DialogOption.operatieEsuata);
        }
    }

    @Override
    public final void notifySaved(String path, String invoiceId) {
        Dialogs.showMessage(MessageType.DEFAULT, "Factura "+invoiceId+
                " validata si salvata la "+path, DialogOption.operatieExecutata);
    }

    @Override
    public final File getOutputDir() {

        // The path is temp dir/efactura/today formatted by DATE_FORMAT, so invoices from the same
        // day share one folder. mkdirs creates any missing parents, and its result is not checked.
        String saveLocation = FileUtils.getTempDir()+File.separator+"efactura"+
                File.separator+Formatters.DATE_FORMAT.format(new Date());
        File saveFolder = new File(saveLocation);
        saveFolder.mkdirs();
        return saveFolder;
    }

    @Override
    public final boolean isAutoOpen() {
        return autoOpen;
    }
}
