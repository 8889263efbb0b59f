/*
 * Drives each printer family through one flow. onFile points the printer at a FilePrintService
 * writing into a temp file, a test sends a ticket, nota, label, invoice or voucher, and waitFor
 * polls that file until a marker shows the job has landed. The PostScript tests instead route jobs
 * to a Java stream print service and read the drawn texts back out of the page.
 */
package ro.ixsanix.print.printers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;
import java.util.EnumMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.print.AbstractPrinter;
import ro.ixsanix.print.printers.datecs.LP50;
import ro.ixsanix.print.printers.epson.LX300;
import ro.ixsanix.print.printers.epson.NewTMU220;
import ro.ixsanix.print.printers.epson.TMU220;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;
import stubs.print.FilePrintService;
import unnamed.BonLine;
import unnamed.FacturaData;
import unnamed.LabelField;
import unnamed.NotaLine;
import unnamed.PaymentEntry;
import unnamed.TestDb;
import unnamed.VoucherField;

/** Each printer family prints to its stand-in device; the bytes hold the text and the printer's codes. */
class PrintersTest {
	/**
	 * The ASCII control bytes 27 and 29, which start the ESC/POS commands searched for in the
	 * output.
	 */
	private static final char ESC = 27, GS = 29;

	@BeforeAll
	static void db() throws Exception {
		Logger.bootStrap();
		TestDb.open();
		FileUtils.buildTempDir();
	}

	/**
	 * Gives each printer the same name, a service writing to the file and an empty attribute set;
	 * the printer is returned so the call can be chained.
	 */
	private static <T extends AbstractPrinter> T onFile(T printer, File file) {
		printer.setPrinterName("test");
		printer.setPrintService(new FilePrintService("test", file));
		printer.setAttributeSet(new HashPrintRequestAttributeSet());
		return printer;
	}

	/** the file once it holds the marker (the printers send their jobs from a thread) */
	private static String waitFor(File file, String marker) throws Exception {
		// Polls up to 100 times, 100 ms apart, so a job has about ten seconds to land. A file that
		// doesn't exist yet reads as empty text.
		for (int i = 0; i < 100; i++) {
			String text = file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
			if (text.contains(marker))
				return text;
			Thread.sleep(100);
		}
		throw new AssertionError(marker + " not printed in " + file);
	}

	/**
	 * The two line totals, 24.00 and 18.50, add up to the 42.50 that the tests pass as the total.
	 */
	private static Vector<BonLine> bonLines() {
		Vector<BonLine> lines = new Vector<BonLine>();
		for (String[] l : new String[][] { { "2", "Ciorba", "24.00" }, { "1", "Papanasi", "18.50" } }) {
			BonLine line = new BonLine();
			line.quantity = l[0];
			line.name = l[1];
			line.total = l[2];
			lines.add(line);
		}
		return lines;
	}

	private static Vector<NotaLine> notaLines() {
		Vector<NotaLine> lines = new Vector<NotaLine>();
		for (String[] l : new String[][] { { "2", "Ciorba", "12.00", "24.00" }, { "1", "Papanasi", "18.50", "18.50" } }) {
			NotaLine line = new NotaLine();
			line.quantity = l[0];
			line.name = l[1];
			line.unitPrice = l[2];
			line.total = l[3];
			lines.add(line);
		}
		return lines;
	}

	private static void printNota(AbstractPrinter printer) {
		Vector<PaymentEntry> payments = new Vector<PaymentEntry>();
		// One cash payment of 42.50 covers the whole nota; the tests wait for "Nota 12", and
		// "Achitat 50$" shows up in the PostScript details.
		payments.add(new PaymentEntry(1, 42.50, "1", "Numerar", "", 0, 42.50));
		printer.printNota(notaLines(), null, "42.50", "42.50", "Masa 5", "Ana", false, "3.51", payments, "", 1,
				"", "", "", "Achitat 50$", "", "", "Nota 12", new Date());
	}

	@Test
	void escPosTicketAndNota() throws Exception {
		File file = File.createTempFile("tmu220", ".bin");
		AbstractPrinter printer = onFile(new TMU220(), file);
		printer.printBon(bonLines(), "Ana", false, "Comanda 7", "12:30", "Masa 5", 1, "42.50", null, true, "", "", "", "");
		printNota(printer);
		// The ticket and the nota go to the same file, so one read after the nota's marker arrives
		// is used to check both.
		String out = waitFor(file, "Nota 12");
		// ESC t 0 selects code table 0, GS V B 0 is the cut command, and ESC ! 0x10 before TOTAL
		// switches to double-height text.
		assertTrue(out.contains(ESC + "t" + (char) 0), "code table");
		assertTrue(out.contains("" + GS + "VB" + (char) 0), "cutter");
		assertTrue(out.contains("2   Ciorba") && out.contains("1   Papanasi"), out);
		assertTrue(out.contains(ESC + "!" + (char) 0x10 + "TOTAL"), "tall total");
		assertTrue(out.contains("2 * 12.00") && out.contains("EXEMPLAR CLIENT") && out.contains("Mod plata:\nNumerar 42.50"), out);
	}

	@Test
	void jobsSplitByLengthArePausedTheConfiguredSeconds() throws Exception {
		File file = File.createTempFile("ascii", ".bin");
		AsciiPrinter printer = onFile(new AsciiPrinter(), file);
		// Both limits are private fields, so reflection sets them: at most 10 characters per job
		// and one second between jobs.
		for (String[] setting : new String[][] { { "maxCharsPerJob", "10" }, { "secondsSleepBetweenJobs", "1" } }) {
			Field field = AsciiPrinter.class.getDeclaredField(setting[0]);
			field.setAccessible(true);
			field.setInt(printer, Integer.parseInt(setting[1]));
		}
		Vector<String> text = new Vector<String>();
		text.add("Comanda 7 Ciorba 24");
		long start = System.currentTimeMillis();
		// At 10 characters per job, the 19-character text needs two jobs, so the end of the text
		// arrives only after the one-second pause.
		printer.printText(text, false);
		// The file holds exactly the original text, so splitting the job adds no separators.
		assertEquals("Comanda 7 Ciorba 24", waitFor(file, "Ciorba 24"));
		assertTrue(System.currentTimeMillis() - start >= 1000, "a second between the two jobs");
	}

	@Test
	void labelsOfALineWithoutTitleWithItsSideProductsAndNote() throws Exception {
		BonLine menu = new BonLine();
		menu.name = "Meniul zilei";
		menu.total = "42.50";
		menu.note = "Achitat 50$";
		menu.items.addAll(bonLines());
		File lp50 = File.createTempFile("lp50", ".bin"), label = File.createTempFile("label", ".bin");
		onFile(new LP50(), lp50).printBon(new Vector<BonLine>(java.util.List.of(menu)), "Masa 5", false, "Comanda 7", "12:30", "30", 1, "42.50", "Ana", false, "Bucatarie", "", "Bon", "");
		// The LP50 label quotes the menu name, its side products joined by commas, and the note.
		String out = waitFor(lp50, "P1");
		assertTrue(out.contains("\"Meniul zilei\"") && out.contains("\"Ciorba,Papanasi\"") && out.contains("\"Achitat 50$\""), out);
		onFile(new GenericLabelPrinter(), label).printBon(bonLines(), "Livrare", true, "Comanda 8", "42.50", "", 1, "42.50", "", false, "Str. Mare 1", "Ion", "0700", "8");
		waitFor(label, "\"Ciorba\"");
	}

	@Test
	void labelNotaOfAnOrderWithoutClient() throws Exception {
		File file = File.createTempFile("labelnota", ".bin");
		// The client and detail arguments are null here, yet the label still prints the total and
		// the order text.
		onFile(new GenericLabelPrinter(), file).printNota(notaLines(), null, "42.50", "42.50", "Masa 5", "Ana", false, null, new Vector<PaymentEntry>(), "", 1,
				null, null, null, null, null, null, "Comanda 12", new Date());
		assertTrue(waitFor(file, "TOTAL 42.50").contains("Comanda 12"));
	}

	@Test
	void xmlTicketOfNewTmu220() throws Exception {
		File file = File.createTempFile("newtmu220", ".bin");
		AbstractPrinter printer = onFile(new NewTMU220(), file);
		// printBon also returns the ticket text, so the content is checked on the return value,
		// while the file is only awaited.
		String text = printer.printBon(bonLines(), "Ana", true, "17", "Masa 5", "Bucatarie", 1, "42.50", null, true, "", "", "", "");
		// The table argument "Masa 5" appears after a "Masa" prefix, and each line reads quantity,
		// " x " and name.
		assertTrue(text.contains("Comanda 17 PROTOCOL") && text.contains("Masa Masa 5 - Ana") && text.contains("2 x  Ciorba"), text);
		assertTrue(text.contains("Total 42.50"), text);
		waitFor(file, "Bucatarie");
	}

	@Test
	void flexibleInvoiceOnDotMatrix() throws Exception {
		File file = File.createTempFile("lx300", ".bin");
		FacturaData factura = new FacturaData();
		factura.serie = "DV";
		factura.numar = "101";
		factura.client = "Client SRL";
		factura.lines = notaLines();
		factura.total = "42.50";
		onFile(new LX300(), file).printFacturaFlexible(factura, 1);
		String out = waitFor(file, "TOTAL 42.50");
		assertTrue(out.contains("FACTURA DV 101") && out.contains("Papanasi 1 x 18.50 = 18.50"), out);
		// No "{%" may remain in the output, so every template placeholder was filled.
		assertFalse(out.contains("{%"), out);
	}

	@Test
	void productLabel() throws Exception {
		File file = File.createTempFile("label", ".bin");
		Map<LabelField, String> fields = new EnumMap<LabelField, String>(LabelField.class);
		fields.put(LabelField.LABEL_FILE, "conf/eticheta_produs.txt");
		fields.put(LabelField.PRODUS_NAME, "Cafea boabe");
		fields.put(LabelField.PRODUS_BARCODE, "5941234567890");
		fields.put(LabelField.PRET_VANZARE, "45.90");
		fields.put(LabelField.UM, "kg");
		onFile(new GenericLabelPrinter(), file).printBarcodeLabel(fields, 2);
		// Two copies are requested, so the test waits for the text that closes one label and opens
		// the next, the sign that the second copy began.
		String out = waitFor(file, "P1\nN\n");
		assertTrue(out.startsWith("N\n") && out.contains("\"Cafea boabe\"") && out.contains(",B,\"5941234567890\""), out);
		// The price and the unit join into "45.90 lei/kg", and no "%%" placeholder is left.
		assertTrue(out.contains("45.90 lei/kg") && !out.contains("%%"), out);
	}

	@Test
	void freemarkerNotaAndVoucherToFile() throws Exception {
		File file = File.createTempFile("voucher", ".txt");
		FreemarkerDirectPrinter printer = new FreemarkerDirectPrinter();
		printer.setPrinterName("voucher");
		// The "file:" parameter sends the direct printer's output into the temp file.
		printer.setDirectPrinterParams("file:" + file.getAbsolutePath());
		Map<VoucherField, Object> fields = new EnumMap<VoucherField, Object>(VoucherField.class);
		fields.put(VoucherField.COD, "RT123");
		fields.put(VoucherField.DATA, "01-02-2024");
		fields.put(VoucherField.NR_AMBALAJE, "5");
		fields.put(VoucherField.VALOARE, "2.50");
		printNota(printer);
		// The nota and then the voucher are awaited in turn in the same file.
		String nota = waitFor(file, "Numerar 42.50");
		assertTrue(nota.contains("EXEMPLAR CLIENT") && nota.contains("Papanasi\n  1 x 18.50 = 18.50") && nota.contains("TOTAL 42.50"), nota);
		printer.printVoucher(fields, 1);
		String out = waitFor(file, "Exemplar 1");
		assertTrue(out.contains("Cod: RT123") && out.contains("Ambalaje: 5") && out.contains("Valoare: 2.50 lei"), out);
	}

	/** the texts the printer draws on the PostScript page (hex strings, in order), without spaces */
	private static String postScript(AbstractPrinter printer, Consumer<AbstractPrinter> job) throws Exception {
		File file = File.createTempFile("print", ".ps");
		try (FileOutputStream ps = new FileOutputStream(file)) {
			// The first stream print service that turns a Pageable into PostScript writes into the
			// temp file; the stream is closed once the job call returns.
			printer.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
					DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(ps));
			printer.setAttributeSet(new HashPrintRequestAttributeSet());
			job.accept(printer);
		}
		// ISO-8859-1 maps each byte to one char, so the page can be searched as a string.
		String out = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		assertTrue(out.startsWith("%!PS-Adobe"), out.substring(0, Math.min(200, out.length())));
		// Splitting on "%%Page:" gives one piece more than the number of pages, so two pieces mean
		// exactly one page.
		assertEquals(1, out.split("%%Page:").length - 1, "one page");
		StringBuilder shown = new StringBuilder();
		// Every hex string after the first page marker is decoded and joined in order. With the
		// spaces removed, the checks don't depend on spacing: "Papanasi 1 x 18.50 18.50" becomes
		// "Papanasi1x18.5018.50".
		Matcher m = Pattern.compile("<([0-9a-f]+)>").matcher(out.substring(out.indexOf("%%Page:")));
		while (m.find())
			shown.append(new String(HexFormat.of().parseHex(m.group(1)), "ISO-8859-1"));
		return shown.toString().replace(" ", "");
	}

	@Test
	void foNotaToPostScript() throws Exception {
		String out = postScript(new PdfPrinter(), PrintersTest::printNota);
		assertTrue(out.contains("Papanasi1x18.5018.50") && out.contains("TOTAL42.50") && out.contains("Numerar42.50"), out);
		// The waiter and table come out as "AnaMasa5", and the nota's detail text comes out under
		// "Detalii:".
		assertTrue(out.contains("AnaMasa5") && out.contains("Detalii:Achitat50$"), out);
	}

	@Test
	void guiTextToPostScript() throws Exception {
		Vector<String> text = new Vector<String>();
		text.add("Comanda 7\nCiorba 24.00");
		// The single text item holds a newline, and both of its lines must be drawn on the page.
		String out = postScript(new GuiAsciiPrinter(), p -> p.printText(text, false));
		assertTrue(out.contains("Comanda7") && out.contains("Ciorba24.00"), out);
	}
}
