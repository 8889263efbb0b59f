/*
 * Renders FreeMarker templates from conf/freemarker under the working directory and queues the
 * rendered text as print jobs; device output comes from the parent class. printVoucher and
 * printNota each build a map of template values and pass it to printCopies. printCopies resolves
 * the template for this printer, renders it once per copy through renderTemplate and passes each
 * result to addToJobQueue. One Configuration is built in the constructor and reused by every
 * render.
 */
package ro.ixsanix.print.printers;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;
import freemarker.template.Version;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.VoucherField;
import unnamed.LabelField;
import unnamed.ChitantaData;
import unnamed.FacturaData;
import unnamed.AppUtils;
import unnamed.AvizData;
import unnamed.BonLine;
import unnamed.NotaLine;

public class FreemarkerDirectPrinter extends DirectNewAsciiPrinter {

	/**
	 * The path is fixed at class load from the current directory, so a later change of working
	 * directory does not move it.
	 */
	public static final String templatesRoot = FileUtils.getCurrentDirAsFile().getAbsolutePath() + File.separator + "conf" + File.separator + "freemarker";
	public static final String FREEMARKER_VERSION = "2.3.32";
	private Configuration configuration = null;

	public FreemarkerDirectPrinter() {
		configuration = new Configuration(new Version(FREEMARKER_VERSION));
		try {
			File rootTemplatesFile = new File(templatesRoot);
			// If the folder cannot be set, the error is only printed and construction continues.
			configuration.setDirectoryForTemplateLoading(rootTemplatesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		configuration.setDefaultEncoding("UTF-8");
	}

	public void printVoucher(Map<VoucherField,Object> fields, int copies){
		//input template
		String filename = "voucher_returo.txt";
		//input data structure
		HashMap<String,Object> freemarkerRoot = new HashMap();
		// Each value is stored under the text its key's name() returns, which is how templates
		// refer to the voucher fields.
		fields.keySet().stream().forEach(f->{ freemarkerRoot.put(f.name(), fields.get(f)); });
		printCopies(freemarkerRoot,copies,filename);
	}
	
	/**
	 * Renders and queues the template copies times, with copyindex set to 1 through copies; a
	 * copies value of 0 or less queues nothing. An IOException on one copy is logged, and the loop
	 * goes on with the next copy.
	 */
	private void printCopies(Map<String,Object> freemarkerRoot, int copies, String templateName) {
		for (int i = 1; i <= copies; i++) {
			freemarkerRoot.put("copyindex",i);
			try {
				String pathToTemplateFile = printerName + File.separator + templateName;
				// a template in the printer's own folder takes precedence over the common one
				boolean printerSpecificTemplateExists = new File(templatesRoot + File.separator + pathToTemplateFile).exists();
				// For example, with printerName "bar" and template "x.txt", "/bar/x.txt" is loaded
				// if conf/freemarker/bar/x.txt exists, otherwise "/x.txt".
				String templateNameWithFolder = printerSpecificTemplateExists ? "/" + pathToTemplateFile : "/" + templateName;
				String processedTemplateFile = renderTemplate(freemarkerRoot, templateNameWithFolder, configuration);
				addToJobQueue(processedTemplateFile);
			} catch (IOException e) {
				Logger.logException(this, e);
			}
		}
	}

	private String renderTemplate(Map<String,Object> root, String templateName, Configuration configuration) throws IOException {
		// Sets copies to "1" in the map before every render, overwriting any value the caller put
		// there. A TemplateException is logged and gives "", which printCopies still queues. A
		// template that cannot be loaded throws IOException to the caller.
		root.put("copies", "1");
		Template temp = configuration.getTemplate(templateName);
		try {
			Writer out = new StringWriter();
			temp.process(root, out);
			out.flush();
			out.close();
			return out.toString();
		} catch (TemplateException ex) {
			Logger.logError(this, "ERROR GENERATING FREEMARKER BY TEMPLATE: {}", ex);
			return "";
		}
	}

	protected final String getLineStartFlexibleMode(String lastSplitPart) {
		return "";
	}

	protected final String getLineEndFlexibleMode() {
		return "";
	}

	public String postProcessFlexiblePrintJob(String printJob) {
		return printJob;
	}

	public String getAutocutterSequence() {
		return "";
	}

	public void printFactura(String fileName, int copies) {
	}

	public void printBonLivrare(Vector<BonLine> bon, String client,
			String phone, String serial,
			double total) {
	}

	public String printBon(Vector<BonLine> bon, String orderTypeLabel, boolean sendToKitchen,
			String subtotalLabel, String subtotalValue, String commentLabel,
			int fontMode, String comment, String cashTimestamp,
			boolean forcePrinting, String giftReceiptKey, String title, String orderId, String description) {

		return "";
	}

	public void printBarcodeLabel(Map<LabelField,String> attributes, int copies) {
	}

	public void printNota(
			Vector<NotaLine> notaData,
			String discountValue,
			String subtotal,
			String total,
			String number,
			String cashierName,
			boolean protocol,
			String vatAmount,
			Vector paymentModes,
			String discountNote,
			int copies,
			String clientAddress,
			String clientName,
			String clientPhone,
			String otherDetails,
			String clientCnp,
			String clientAct,
			String notaNumber,
			Date printTime) {

		// One informative receipt is rendered for each entry of notaExemplare, and that entry is
		// passed to buildNotaFields. The item list and the tips are rebuilt for every entry.
		for (int notaIndex = 0; notaIndex < notaExemplare.size(); notaIndex++) {
			Map root = buildNotaFields(
					discountValue, subtotal,
					total,
					number, cashierName,
					vatAmount,
					paymentModes, discountNote,
					clientAddress, clientName, clientPhone,
					otherDetails,
					clientCnp, clientAct,
					notaNumber,
					printTime,
					(String) notaExemplare.elementAt(notaIndex),
					entityName, address, phone, promoText);

			List<Map<String, String>> itemsList = new ArrayList();
			for (NotaLine notaItem : notaData) {
				Map<String, String> freemarkerMap = new HashMap<String, String>();
				freemarkerMap.put("produs", notaItem.name);
				freemarkerMap.put("cantitate", notaItem.quantity);
				freemarkerMap.put("pret", notaItem.unitPrice);
				freemarkerMap.put("valoare", notaItem.total);
				itemsList.add(freemarkerMap);
			}
			root.put("sales", itemsList);
			
			boolean isTipsIncluded = false;
			double tips = 0;
			for (NotaLine notaItem : notaData) {
				if (notaItem.tip) {
					// Tip lines' totals must parse as plain doubles, or a NumberFormatException
					// ends the whole print.
					tips+=Double.parseDouble(notaItem.total);
					isTipsIncluded = true;
				}
			}
			String normalizedAmount = total != null ? AppUtils.normalizeDecimal(total):"";
			// The base is total when it normalizes to a valid double, otherwise subtotal. For
			// example, total "100.00" with one tip line of "10" passes 90.0 to addTipsInformative.
			double totalWithoutTips = Validators.correctDouble(normalizedAmount) ? Double.parseDouble(normalizedAmount) : Double.parseDouble(AppUtils.normalizeDecimal(subtotal));
			addTipsInformative(root,totalWithoutTips - tips);
			// tipsIncluded is added only when it is true, so templates must allow for it being
			// absent.
			if (isTipsIncluded) {
				root.put("tipsIncluded", isTipsIncluded);
			}

			String templateName = "informative_roll_paper.txt";
			printCopies(root, 1, templateName);
		}
	}

	/**
	 * Each element must be a String and is queued unchanged as a separate job.
	 */
	public void printText(Vector text, boolean feedpad) {
		Iterator iterator = text.iterator();
		while (iterator.hasNext()) {
			String string = (String) iterator.next();
			addToJobQueue(string);
		}
	}

	public void printPVCustodie(String pvCustodieFileName, int copies) {
	}

	public boolean isPdfPrinter() {
		return false;
	}
	
	@Override
    public void printFacturaFlexible(FacturaData data, int copies) {
    }

    @Override
    public void printChitantaFlexible(ChitantaData data, int copies) {
    }

    @Override
    public void printAvizFlexible(AvizData data, int copies) {
    }
}
