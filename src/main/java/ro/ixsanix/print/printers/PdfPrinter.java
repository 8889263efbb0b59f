/*
 * Turns receipts, order tickets and other documents into print jobs. Each method fills text
 * templates by swapping %%name%% placeholders, writes the result to a fixed file in the temp
 * directory, and passes that file to renderAndPrint. renderAndPrint reads it as FO input for a FOP
 * Driver whose PdfRenderer holds a PrinterJob and the inherited printService. Template names come
 * from config in the constructor. The temp files nota.txt, bon.txt and landscape.txt are reused,
 * so each must be fully written and closed before it is rendered and then overwritten by the next
 * job. Failures are logged rather than thrown.
 */
package ro.ixsanix.print.printers;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import org.apache.fop.apps.Driver;
import org.apache.fop.apps.FOPException;
import org.xml.sax.InputSource;

import ro.ixsanix.print.AbstractPrinter;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.ProguardKeepNames;
import ro.prinezo.utils.noarch.Validators;

import unnamed.LabelField;
import unnamed.AvizData;
import unnamed.CommandLineArgs;
import unnamed.DialogOption;
import unnamed.FlexiblePrintSupport;
import unnamed.ChitantaData;
import unnamed.FacturaData;
import unnamed.PeriodWindow;
import unnamed.VoucherField;
import unnamed.TemplateFiller;
import unnamed.BonLine;
import unnamed.NotaLine;
import unnamed.PaymentModes;
import unnamed.PdfRenderer;

/**
 * Bridges the AbstractPrinter document methods to FO-based rendering; text-only tickets are routed
 * through printText so they get wrapped in an FO template first.
 */
public class PdfPrinter extends AbstractPrinter implements ProguardKeepNames {

    /**
     * Template file names read from config, null when the key is absent; the nota, entry and a4
     * names are later resolved under the "conf" directory.
     */
    private String notaTemplate;
    private String notaEntryTemplate;
    /**
     * Passed as-is to TemplateFiller by printText, unlike the others, which are prefixed with
     * "conf" here.
     */
    private String wrapperTemplate;
    private String a4Template;

    /**
     * Reads the inherited config, so that field must already be usable when this constructor runs.
     */
    public PdfPrinter() {
        notaTemplate = config.getString("pdfNotaTemplate", null);
        notaEntryTemplate = config.getString("pdfNotaEntryTemplate", null);
        wrapperTemplate = config.getString("pdfWrapperTemplate", null);
        a4Template = config.getString("a4template", null);
    }

    /**
     * Builds one product row. It re-reads the entry template file on every call and appends a
     * newline, so rows concatenated by printNota each end on their own line.
     */
    private static String fillPrintLine(String notaEntryTemplate, String descriere, String ppu, String cantitate, String total, String modPreparare) {
        // Only the description is passed through PeriodWindow.sanitize; the price, quantity and
        // total values are inserted unchanged.
        descriere = PeriodWindow.sanitize(descriere);
        String linie = FileUtils.readFileToString(notaEntryTemplate);
        linie = linie.replace("%%product%%", descriere);
        // A preparation mode that passes correctString is wrapped in parentheses with a leading
        // space, e.g. "rare" becomes " (rare)"; otherwise the placeholder vanishes.
        linie = linie.replace("%%mod_preparare%%", Validators.correctString(modPreparare) ? " (" + modPreparare + ")" : "");

        // Separator rows pass "" rather than null, so they take this branch and every field is
        // filled with an empty string.
        if (ppu != null) {
            // replaceAll parses $ and backslash in the replacement text as group references and
            // escapes, so values given to it must not contain them unescaped.
            linie = linie.replaceAll("%%quantity_ppu%%", cantitate);
            linie = linie.replaceAll("%%ppu%%", ppu);
            linie = linie.replaceAll("%%quantity%%", cantitate);
        } else {
            linie = linie.replaceAll("%%quantity_ppu%%", "");
        }

        linie = linie.replaceAll("%%total%%", total);

        linie = linie + "\n";

        return linie;
    }

    /**
     * Reopens the file and builds a fresh Driver and PrinterJob for every copy; copies of zero or
     * less print nothing. An exception in one copy is logged and the loop continues with the next
     * copy.
     */
    private void renderAndPrint(String printContentFileName, int copies) {
        for (int i = 0; i < copies; i++) {
            try (FileInputStream foStream = new FileInputStream(printContentFileName)) {
                // import the FO file
                InputSource foSource = new InputSource(foStream);
                // create the driver
                Driver driver = new Driver(foSource, null);

                // try to print
                // create a printer job
                PrinterJob printerJob = PrinterJob.getPrinterJob();
                // create the renderer
                PdfRenderer renderer = new PdfRenderer(printerJob, printService);
                // The renderer receives both the print job and the inherited printService, so
                // output goes to whatever service this printer was configured with.
                driver.setRenderer(renderer);
                // run the driver
                driver.run();
            } catch (PrinterException pe) {
                Logger.logException(this, pe);
            } catch (FileNotFoundException fnfe) {
                Logger.logException(this, fnfe);
            } catch (IOException ioe) {
                Logger.logException(this, ioe);
            } catch (FOPException fe) {
                Logger.logException(this, fe);
            }
        }
    }

    @Override
    public boolean isPdfPrinter() {
        return true;
    }

    @Override
    public void printPdf(String printContentFilename, int copies) {
        // The file is handed straight to the FO Driver, so it must already contain renderable FO
        // content.
        renderAndPrint(printContentFilename, copies);
    }

    @Override
    public void printFactura(String pdfFilename, int copies) {
        printPdf(pdfFilename, copies);
    }

    @Override
    public void printNota(Vector<NotaLine> notaEntries, String discountValue, String total1, String total2, String tableNumber,
                          String waiterNameShort, boolean isProtocol, String tvap, Vector payments, String discountPercent, int copies,
                          String clientAddress, String clientName, String clientPhone, String notaNote, String clientCnp, String clientAct,
                          String orderIdentifier, Date orderDate) {
        // One complete document is rendered per entry in the inherited notaExemplare, each stamped
        // with its own %%exemplar%% label. The number of printed notes therefore equals
        // notaExemplare.size().
        for (int i = 0; i < notaExemplare.size(); i++) {
            String exemplar = (String) notaExemplare.elementAt(i);

            try {
                String notaTemplatePath = "conf" + File.separator + notaTemplate;
                String notaEntryTemplatePath = "conf" + File.separator + notaEntryTemplate;
                String contentPagina = FileUtils.readFileToString(notaTemplatePath);

                String produse = "";
                // Rows keep the order of notaEntries; a separator entry becomes a row whose fields
                // are all blank.
                for (final NotaLine notaEntry : notaEntries) {
                    if (notaEntry.separator) {
                        produse += fillPrintLine(notaEntryTemplatePath, "", "", "", "", "");
                    } else {
                        produse += fillPrintLine(notaEntryTemplatePath, notaEntry.name, notaEntry.unitPrice, notaEntry.quantity, notaEntry.total, notaEntry.preparationMode);
                    }
                }

                // replace inserts literally, so $ or backslash characters in product rows are kept
                // as they are.
                String contentFinalNota = contentPagina.replace("%%products%%", produse);

                // With a discount, total1 is shown as the TOTAL line and total2 as the final
                // value. For discountPercent "10%" on a protocol order the label becomes
                // "DISCOUNT10% PROTOCOL".
                if (discountValue != null) {
                    String discountPercentMarked = "DISCOUNT" + discountPercent;
                    if (isProtocol) {
                        discountPercentMarked += " PROTOCOL";
                    }
                    contentFinalNota = contentFinalNota.replace("%%discount_string%%", discountPercentMarked);
                    contentFinalNota = contentFinalNota.replaceAll("%%discount_value%%", discountValue);
                    contentFinalNota = contentFinalNota.replaceAll("%%total1_value%%", total1);
                    contentFinalNota = contentFinalNota.replaceAll("%%total1_string%%", "TOTAL");
                    contentFinalNota = contentFinalNota.replaceAll("%%total2_value%%", total2);
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%total1_string%%", " ");
                    contentFinalNota = contentFinalNota.replaceAll("%%total1_value%%", " ");
                    contentFinalNota = contentFinalNota.replaceAll("%%discount_string%%", " ");
                    contentFinalNota = contentFinalNota.replaceAll("%%discount_value%%", " ");
                    contentFinalNota = contentFinalNota.replaceAll("%%total2_value%%", total1);
                }

                // A null VAT value clears both the amount and its label.
                if (tvap != null) {
                    contentFinalNota = contentFinalNota.replaceAll("%%tva%%", tvap);
                    contentFinalNota = contentFinalNota.replaceAll("%%tva_string%%", DialogOption.tva);
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%tva%%", "");
                    contentFinalNota = contentFinalNota.replaceAll("%%tva_string%%", "");
                }

                // Shop details come from the inherited entityName, phone and address fields and
                // are sanitized before insertion.
                contentFinalNota = contentFinalNota.replace("%%entity%%", PeriodWindow.sanitize(entityName));
                contentFinalNota = contentFinalNota.replace("%%phone%%", PeriodWindow.sanitize(phone));
                contentFinalNota = contentFinalNota.replace("%%address%%", PeriodWindow.sanitize(address));
                // %%date%% is the moment of printing, while %%order_date%% comes from the
                // orderDate argument; both use the same formatter.
                contentFinalNota = contentFinalNota.replaceAll("%%date%%", Formatters.currentDateAndTimeForPrinter.format(new Date()));
                contentFinalNota = contentFinalNota.replaceAll("%%order_date%%", Formatters.currentDateAndTimeForPrinter.format(orderDate));
                contentFinalNota = contentFinalNota.replace("%%waiter%%", PeriodWindow.sanitize(waiterNameShort));
                contentFinalNota = contentFinalNota.replace("%%table%%", PeriodWindow.sanitize(tableNumber));

                // Each optional client field is inserted only when correctString accepts it;
                // otherwise its placeholder is removed so no marker text reaches the page.
                if (Validators.correctString(clientAddress)) {
                    contentFinalNota = contentFinalNota.replace("%%adresa_client%%", PeriodWindow.sanitize(clientAddress));
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%adresa_client%%", "");
                }

                if (Validators.correctString(clientName)) {
                    contentFinalNota = contentFinalNota.replace("%%nume_client%%", PeriodWindow.sanitize(clientName));
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%nume_client%%", "");
                }

                if (Validators.correctString(clientCnp)) {
                    contentFinalNota = contentFinalNota.replace("%%cnp_client%%", PeriodWindow.sanitize(clientCnp));
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%cnp_client%%", "");
                }

                if (Validators.correctString(clientAct)) {
                    contentFinalNota = contentFinalNota.replace("%%act_client%%", PeriodWindow.sanitize(clientAct));
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%act_client%%", "");
                }

                if (Validators.correctString(clientPhone)) {
                    contentFinalNota = contentFinalNota.replace("%%telefon_client%%", PeriodWindow.sanitize(clientPhone));
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%telefon_client%%", "");
                }

                if (Validators.correctString(notaNote)) {
                    // The "Detalii: " prefix is added only when a note is present and is sanitized
                    // together with it.
                    contentFinalNota = contentFinalNota.replace("%%detalii_nota%%", PeriodWindow.sanitize("Detalii: " + notaNote));
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%detalii_nota%%", "");
                }

                if (Validators.correctString(orderIdentifier)) {
                    contentFinalNota = contentFinalNota.replace("%%order_id%%", PeriodWindow.sanitize(orderIdentifier));
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%order_id%%", "");
                }

                contentFinalNota = contentFinalNota.replace("%%exemplar%%", exemplar);

                // The returned instance is discarded; the call happens just before the static
                // formatPaymentModes call below.
                PaymentModes.getInstance();

                String platiJoined = PaymentModes.formatPaymentModes(payments);
                if (Validators.correctString(platiJoined)) {
                    // Payment modes come back one per line and are joined onto one line, e.g.
                    // "Card 10\nCash 5" becomes "Card 10, Cash 5".
                    platiJoined = platiJoined.replaceAll("\n", ", ");
                    contentFinalNota = contentFinalNota.replace("%%plati%%", platiJoined);
                } else {
                    contentFinalNota = contentFinalNota.replaceAll("%%plati%%", "");
                }

                // The file is written and closed before renderAndPrint reads it. It is rendered
                // with one copy because the surrounding loop already produces one print per
                // exemplar.
                String filename = FileUtils.getTempDir() + File.separator + "nota.txt";
                FileWriter fileWriter = new FileWriter(filename);
                fileWriter.write(contentFinalNota);
                fileWriter.close();

                renderAndPrint(filename, 1);
            } catch (IOException ioe) {
                Logger.logException(this, ioe);
            }
        }
    }

    @Override
    public String printBon(Vector<BonLine> orderLines, String waiterNameShort, boolean isProtocol, String tableNumber, String date,
                           String orderRank, int bonType, String valoareBon, String phone, boolean printBonValue, String note1,
                           String note2, String note3, String note4) {
        // The configured setting replaces the printBonValue argument, so the caller's value has no
        // effect.
        printBonValue = config.getBoolean("printBonValue");

        // Builds the header, e.g. rank "12", table "5", date "14:30" and value "45.00" give "12 5
        // 14:30 45.00". The second line holds the phone in parentheses when present, then the
        // waiter and CommandLineArgs.currentStamp().
        String content = orderRank + " " + tableNumber + " " + date + (printBonValue ? " " + valoareBon : "") + '\n' +
                (Validators.correctString(phone) ? "(" + phone + ") " : "") + waiterNameShort + " " + CommandLineArgs.currentStamp() + '\n';

        // Each ordered item becomes one line: its name, then " =total" when values are printed,
        // then " PROTOCOL" for protocol orders.
        for (BonLine orderLine : orderLines) {
            content += orderLine.name;

            if (printBonValue) {
                content += " =" + orderLine.total;
            }

            if (isProtocol) {
                content += " PROTOCOL";
            }

            content += '\n';
        }

        Vector<String> forPrint = new Vector<>();
        forPrint.add(content);

        // The returned content is the text before it is wrapped by the FO template in printText.
        printText(forPrint, false);

        return content;
    }

    @Override
    public void printBonLivrare(Vector<BonLine> orderLines, String client, String phone, String orderRank, double total) {
        // Read from config on each call, so changes to printBonValue apply to the next delivery
        // ticket.
        boolean printBonValue = config.getBoolean("printBonValue");

        // The first line holds "Livrare" and the order rank; the second holds client, phone and
        // optionally the total formatted by CommandLineArgs.formatAmount.
        String content = "Livrare " + orderRank + '\n' + client + " " + phone;
        if (printBonValue) {
            content += " Total= " + CommandLineArgs.formatAmount(total);
        }

        content += '\n';
        for (BonLine orderLine : orderLines) {
            // Item lines start with the quantity, separated from the name by three spaces.
            content += orderLine.quantity + "   " + orderLine.name;

            if (printBonValue) {
                content += " =" + orderLine.total;
            }

            content += '\n';
        }

        Vector<String> forPrint = new Vector<>();
        forPrint.add(content);

        printText(forPrint, false);
    }

    @Override
    public void printText(Vector text, boolean feedpad) {
        // Each element must be a String, because the cast fails otherwise. Each element is wrapped
        // and printed as a separate one-copy job through the shared bon.txt file.
        for (int i = 0; i < text.size(); i++) {
            String bon = (String) text.elementAt(i);

            try {
                bon = TemplateFiller.fill(bon, wrapperTemplate);

                String filename = FileUtils.getTempDir() + File.separator + "bon.txt";
                FileWriter fstream = new FileWriter(filename);
                fstream.write(bon);
                fstream.close();

                renderAndPrint(filename, 1);

            } catch (IOException ioe) {
                Logger.logException(this, ioe);
            }
        }
    }

    @Override
    public void print2ColumnText(Vector text, boolean feedpad) {
        for (int i = 0; i < text.size(); i++) {
            String bon = (String) text.elementAt(i);

            try {
                // Uses a fixed two-column wrapper name instead of the configured wrapperTemplate;
                // everything else matches printText.
                bon = TemplateFiller.fill(bon, "wrapper_2columns.txt");

                String filename = FileUtils.getTempDir() + File.separator + "bon.txt";
                FileWriter fstream = new FileWriter(filename);
                fstream.write(bon);
                fstream.close();

                renderAndPrint(filename, 1);

            } catch (IOException ioe) {
                Logger.logException(this, ioe);
            }
        }
    }

    /**
     * Puts the given text into the a4 template's %%content%% placeholder and lets renderAndPrint
     * repeat the job for the requested copies.
     */
    public void printTextLandscape(String text, int copies) {
        try {
            String a4TemplatePath = "conf" + File.separator + a4Template;
            String pagina = FileUtils.readFileToString(a4TemplatePath);
            pagina = pagina.replace("%%content%%", text);

            String filename = FileUtils.getTempDir() + File.separator + "landscape.txt";
            FileWriter fstream = new FileWriter(filename);
            fstream.write(pagina);
            fstream.close();

            renderAndPrint(filename, copies);
        } catch (IOException ioe) {
            Logger.logException(this, ioe);
        }
    }

    @Override
    public void printBarcodeLabel(Map<LabelField, String> barcodeData, int copies) {
        // not implemented
    }

    @Override
    public void printPVCustodie(String pdfFilename, int copies) {
        printPdf(pdfFilename, copies);
    }

    @Override
    public void printVoucher(Map<VoucherField, Object> voucherData, int copies) {
        // not implemented
    }

    /**
     * Initializes FlexiblePrintSupport before each render. A null result prints nothing; otherwise
     * each copy is added as a separate entry so printText prints it as its own wrapped job.
     */
    @Override
    public void printFacturaFlexible(FacturaData data, final int copies) {
        try {
            FlexiblePrintSupport.initialize();
            String content = FlexiblePrintSupport.render(data, resolveFlexibleConfigPath());
            if (content != null) {
                Vector<String> toPrint = new Vector<>();
                for (int i = 0; i < copies; i++) {
                    toPrint.add(content);
                }
                printText(toPrint, true);
            }
        } catch (final IOException e) {
            Logger.logException(this, e);
        }
    }

    /**
     * Same flow as printFacturaFlexible, rendering receipt data with the same config path and copy
     * handling.
     */
    @Override
    public void printChitantaFlexible(ChitantaData data, final int copies) {
        try {
            FlexiblePrintSupport.initialize();
            String content = FlexiblePrintSupport.render(data, resolveFlexibleConfigPath());
            if (content != null) {
                Vector<String> toPrint = new Vector<>();
                for (int i = 0; i < copies; i++) {
                    toPrint.add(content);
                }
                printText(toPrint, true);
            }
        } catch (final IOException e) {
            Logger.logException(this, e);
        }
    }

    /**
     * Same flow as the other flexible methods, rendering delivery note data; I/O errors from
     * rendering are logged and nothing is printed.
     */
    @Override
    public void printAvizFlexible(AvizData data, final int copies) {
        try {
            FlexiblePrintSupport.initialize();
            String content = FlexiblePrintSupport.render(data, resolveFlexibleConfigPath());
            if (content != null) {
                Vector<String> toPrint = new Vector<>();
                for (int i = 0; i < copies; i++) {
                    toPrint.add(content);
                }
                printText(toPrint, true);
            }
        } catch (final IOException e) {
            Logger.logException(this, e);
        }
    }
}
