/*
 * Serves as the base for printer implementations. The constructor reads the shop's name, phone and
 * address and several receipt options from the SettingsStore singleton. Setters supply the Java
 * Print Service objects, the printer name and extra direct-printer parameters. Subclasses
 * implement each document type: receipts, notes, invoices, delivery notes, vouchers, barcode
 * labels, PDFs and plain text. resolveFlexibleConfigPath reads printerName, so it finds a
 * printer-specific folder only after setPrinterName has been called.
 */
package ro.ixsanix.print;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;

import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.LabelField;
import unnamed.BonLine;
import unnamed.ChitantaData;
import unnamed.SettingsStore;
import unnamed.AvizData;
import unnamed.DialogOption;
import unnamed.FacturaData;
import unnamed.AppUtils;
import unnamed.NotaLine;
import unnamed.VoucherField;

public abstract class AbstractPrinter extends DialogOption implements ProguardKeepNames {    
    protected PrintService printService;
    protected DocFlavor flavor;
    protected PrintRequestAttributeSet attributeSet;
    protected SettingsStore config; 
        
    protected String entityName;
    protected String phone;
    protected String address;
    protected String printerName;
    
    protected boolean ixsanixPromo;
    protected boolean  notaSaleOnOneLine;
    protected int charsPerLine;
    
    /**
     * The initial empty vector is replaced in the constructor by the split setting.
     */
    protected Vector notaExemplare = new Vector();
    
    private DocFlavor[] supportedFlavours;
    protected String directPrinterParams;

    public AbstractPrinter() {
        config = SettingsStore.getInstance();
        entityName = config.getString("entityName", null);
        phone = config.getString("phone", null);
        address = config.getString("address", null);
        ixsanixPromo = config.getBoolean("ixsanixPromo");
        charsPerLine = config.getInt("charsPerLine");
        // The notaExemplare setting is a comma-separated string, split by AppUtils.splitToVector
        // into one vector element per entry.
        notaExemplare = AppUtils.splitToVector(config.getString("notaExemplare", null), ',');
        notaSaleOnOneLine = config.getBoolean("notaSaleOnOneLine");
    }
    
    // prefers a printer-specific invoiceFlexible folder when one exists
    protected final String resolveFlexibleConfigPath() {
        // For example, with printerName "P1" the method checks conf/printers/P1/invoiceFlexible
        // under the working directory. If that is a directory, its absolute path is used;
        // otherwise the result is conf/invoiceFlexible. A null printerName is turned into the
        // folder name "null".
        String retVal = "conf" + File.separator + "invoiceFlexible";
        File file = new File("conf" + File.separator + "printers" + File.separator + printerName + File.separator + "invoiceFlexible");
        if ( file.exists() && file.isDirectory() ) {
            retVal = file.getAbsolutePath();
        }
        
        // Wrapping the path in a File again makes the default relative path absolute as well, so
        // both branches return an absolute path.
        return ( new File( retVal ) ).getAbsolutePath();
    }

    public void setFlavor(DocFlavor x) {
        flavor = x;
    }

    public void setAttributeSet(PrintRequestAttributeSet x) {
        attributeSet = x;
    }

    public void setPrintService(PrintService x) {
        printService = x;
    }

    public abstract boolean isPdfPrinter();

    public abstract void printPdf(String pdfPath, int copies);

    public abstract void printBonLivrare(Vector<BonLine> bonLines, String client, String phone, String serial, double total);

    public abstract String printBon(Vector<BonLine> v, String bonNumber, boolean vila, String waiter, String pos, String tillNr, int copies, String specialNr, String partnerName, boolean needInvoice, String unrecognizedText, String invoiceSeries, String invoiceNumber, String cui);

    public abstract void printText(Vector text, boolean feedpad);

    public abstract void print2ColumnText(Vector text, boolean feedpad);

    public abstract void printNota(Vector<NotaLine> products, String discountValue, String subtotal, String total, String number,
            String cashierName, boolean protocol, String vatAmount, Vector paymentModes, String discountNote, int copies, String clientAddress,
            String clientName, String clientPhone, String otherDetails, String clientCnp, String clientAct, String notaNumber, Date printTime);

    public abstract void printFactura(String path, int copies);

    public abstract void printPVCustodie(String pvCustodieFileName, int copies);

    /**
     * When no print service has been set, the literal string "null" is returned rather than a null
     * reference.
     */
    public String getName() {
        if ( printService != null ) {
            return printService.getName();
        } else {
            return "null";
        }
    }

    public abstract void printBarcodeLabel(Map<LabelField, String> labelData, int copies);

    public DocFlavor[] getSupportedFlavours() {
        return supportedFlavours;
    }
    
    public void setSupportedFlavours(DocFlavor[] df) {
        supportedFlavours = df;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public abstract void printFacturaFlexible(FacturaData facturaData, int copies);

    public abstract void printAvizFlexible(AvizData avizData, int copies);

    public abstract void printVoucher(Map<VoucherField, Object> vouchersData, int copies);

    public abstract void printChitantaFlexible(ChitantaData chitantaData, int copies);
    
    /**
     * By default the PDF path is passed through unchanged, so a subclass only overrides this to
     * alter a flexible print job.
     */
    public String postProcessFlexiblePrintJob( String pdfPath ) {        
        return pdfPath;
    }

    /**
     * Defaults to the local print system, and subclasses may override it with another
     * PRINTER_CONNECTION.
     */
    public PRINTER_CONNECTION getPrinterConnectionType() {
        return PRINTER_CONNECTION.LOCAL_PRINT_SYSTEM;
    }
    
    /**
     * The value is only stored here; none of the code in this class reads it.
     */
    public void setDirectPrinterParams(String directPrinterParams) {
        this.directPrinterParams = directPrinterParams;
    }
    
}
