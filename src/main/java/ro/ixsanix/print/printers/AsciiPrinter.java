/*
 * Turns receipts (nota), order tickets (bon), delivery tickets and template-rendered documents
 * into plain text, and queues that text to be sent to a print service as raw bytes. Each print
 * method builds a string and hands it to printText, which splits it into jobs by the configured
 * character or line limit and adds them to a shared Vector. A thread started by the constructor
 * removes jobs from the front of that Vector and prints them, pausing between jobs when limits are
 * configured. Protected hooks that return empty strings here (fonts, cutter, logo, character
 * table, per-line prefixes) are where subclasses insert printer control sequences.
 */
package ro.ixsanix.print.printers;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.SimpleDoc;

import ro.ixsanix.print.AbstractPrinter;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.ProguardKeepNames;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CommandLineArgs;
import unnamed.LabelField;
import unnamed.BonLine;
import unnamed.ChitantaData;
import unnamed.FacturaData;
import unnamed.FlexiblePrintSupport;
import unnamed.NotaLine;
import unnamed.PaymentModes;
import unnamed.SectionTotals;
import unnamed.TextUtils;
import unnamed.AvizData;
import unnamed.VoucherField;

public class AsciiPrinter extends AbstractPrinter implements Runnable, ProguardKeepNames {

	/**
	 * A value above zero turns on splitting in printText, and character splitting wins when both
	 * limits are set; run pauses between jobs unless both are exactly -1, so a value of 0 disables
	 * splitting but still pauses.
	 */
	private int maxCharsPerJob, maxLinesPerJob, secondsSleepBetweenJobs;
	/**
	 * notaLineFeeds counts separator-prefixed feeds added to receipt ends; bonLineFeeds set to 0
	 * moves padding to the top of receipts and ends tickets with a single newline.
	 */
	private int notaLineFeeds, bonLineFeeds;
	/**
	 * Shared between caller threads, which append through addToJobQueue, and the run thread, which
	 * removes index 0, so jobs print in the order queued.
	 */
	private Vector jobQueue = new Vector();
	private String notaHeader = "", notaFooter = "";
	protected boolean openDrawer = false, internalBuzzer = false;
	
	/**
	 * Every setting is read from config before the thread starts, so run never sees unset limits;
	 * each instance owns one consumer thread that never ends.
	 */
	public AsciiPrinter(){
		notaLineFeeds = config.getInt("notaLineFeed");
		bonLineFeeds = config.getInt("bonLineFeed");
		maxCharsPerJob = config.getInt("charactersPerPrintJob");
		maxLinesPerJob = config.getInt("linesPerPrintJob");
		secondsSleepBetweenJobs = config.getInt("secondsSleepBetweenPrintJobs");
		boolean notaNumbering = config.getBoolean("notaNumbering");
			notaHeader = config.getString("notaHeader", "");
			notaFooter = config.getString("notaFooter", "");
		openDrawer=config.getBoolean("printerOpenDrawer");
		internalBuzzer=config.getBoolean("printerInternalBuzzer");
		new Thread(this).start();
	}
	
	// Wraps the text on word boundaries into lines of charsPerLine characters, each line centered
	private static String centerText(String text, int charsPerLine){
		String result = "";
		StringTokenizer stk = new StringTokenizer(text, " ");
		String nextToken = "";
		// nextToken carries a word that did not fit into the next line; it becomes null once the
		// tokenizer is exhausted, which ends the loop without a trailing newline.
		while(stk.hasMoreTokens() || (nextToken != null && nextToken.length() != 0)){
			String crtLine = nextToken.length() != 0 ? nextToken + " " : "";
			do {
				if(!stk.hasMoreTokens()){
					nextToken = null;
					break;
				}
				String tk = stk.nextToken();
				// Example with charsPerLine 10 and "hello world": "hello " holds 6 chars, 6+5 >=
				// 10 pushes "world" to the next line, and the result is "  hello   \n  world   ".
				if(crtLine.length() + tk.length() >= charsPerLine){
					nextToken = tk;
					break;
				}
				crtLine = crtLine + tk + " ";
				nextToken = "";
			} while(stk.hasMoreTokens());
			String trimmed = crtLine.trim();
			int spaceCount = (charsPerLine - trimmed.length());
			// A single word longer than the width leaves a negative count, which is clamped so the
			// word prints unpadded.
			if(spaceCount < 0)
				spaceCount = 0;
			int leftPadding = spaceCount/2;
			int rightPadding = spaceCount - leftPadding;
			String tk = TextUtils.padding(leftPadding, "", ' ', false);
			tk += trimmed;
			tk += TextUtils.padding(rightPadding, "", ' ', false);
			tk += nextToken != null && nextToken.length() != 0 ? "\n" : "";
			result += tk;
		}
		return result;
	}
	
	/**
	 * Each feed is a newline followed by the configured separator; with zero feeds the result is
	 * empty.
	 */
	protected final String getNotaLineFeedString(){
		String ret = "";
		String eol = "\n"+AppConfig.getInstance().notaSeparator;
		for(int x=0;x < notaLineFeeds;ret +=eol,x++);
		return ret;
	}
	
	private String getBonLineFeedString(){
		String ret = "";
		for(int x=0;x < bonLineFeeds;ret +="\n",x++);		
		return ret;
	}
	
	/**
	 * Non-separator entries take two lines: the name alone, then "quantity * unit price" left and
	 * the total right, or only the total when there is no unit price.
	 */
	private String formatNotaLine(NotaLine nl){
		if(!nl.separator){
			String str = nl.name;
			String line = AppUtils.alignText(str, "", charsPerLine,' ')+"\n";
			if(nl.unitPrice!=null){
				line += AppUtils.alignText(nl.quantity+" * "+nl.unitPrice, nl.total,
						charsPerLine,' ')+"\n";
			} else {
				line += AppUtils.alignText("", nl.total,charsPerLine,' ')+"\n";
			}
			return line;
		} else {
			return "\n";
		}
	}
	
	/**
	 * Builds one line "quantity|name" with the total right-aligned. Example: width 32 and total
	 * "12.50" give maxLength 25, so the left part is cut to 25 chars, leaving room for the total
	 * and two spaces.
	 */
	private String formatBonLine(NotaLine nl){
		if(!nl.separator){
			String str = nl.quantity+"|"+nl.name;
			String pr = nl.total;
			int maxLength = charsPerLine-pr.length()-2;
			str = str.substring(0, maxLength>str.length() ? str.length() : maxLength);
			str = AppUtils.alignText(str, pr, charsPerLine,' ')+"\n";
			return str;
		} else {
			return "\n";
		}
	}
	
	protected String getAutocutterSequence(){
		 return "";
	 }
	
	/**
	 * Receipts get feed padding at the top only when tickets use no feeds of their own.
	 */
	protected String getFeedPadding(){
		if(bonLineFeeds == 0){
			return getNotaLineFeedString();
		} else {
			return "";
		}
	}

	/**
	 * Prepended to every line-split chunk except the first; the suffix below is appended to every
	 * chunk.
	 */
	protected String getNotaPrefix() {
		return "";
	}

	protected String getNotaSuffix() {
		return "";
	}

	/**
	 * Sole way jobs enter the queue; final so subclasses cannot bypass it.
	 */
	protected final void addToJobQueue(String job){
		jobQueue.add(job);
	}
	
	protected String getNotaStartFontSelection(){
		 return "";
	}

	protected String getNotaStopFontSelection(){
		 return "";
	}
	
	protected String getBonStopFontSelection(){
		 return "";
	}
	
	protected String getBonStartFontSelection(){
		return "";
	}
	
	protected String getCharacterTableSelection(){
			 return "";
	}
	
	@Override
	public void run(){
		while(true){
			try {
				while(jobQueue.size() > 0){
					String nota = (String)jobQueue.remove(0);					
					if(nota == null) {
							continue;
					}
					try {
						printSingleJob(nota);
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if(maxCharsPerJob != -1 || maxLinesPerJob != -1)
							Thread.sleep(secondsSleepBetweenJobs * 1000L);
					} catch (InterruptedException e) {
					}
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			} catch(Exception ex){
				Logger.logException(this, ex);
			}
		}
	}
	
	/**
	 * The text is encoded with the platform default charset, and AUTOSENSE leaves format detection
	 * to the inherited printService. When asciiPrinterIgnoreLprError is true, a PrintException is
	 * logged only as a warning.
	 */
	protected void printSingleJob(String text) throws IOException{
		Logger.logDebugVerbose(this, "NOTA "+text);
		byte[] bytes = text.getBytes();
		DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
		SimpleDoc doc = new SimpleDoc(bytes, flavor, null);
		DocPrintJob job = printService.createPrintJob();
		try {
			job.print(doc, attributeSet);
		} catch (PrintException e) {
			if(! config.getBoolean("asciiPrinterIgnoreLprError")){
				Logger.logException(this, e);
			} else {
				Logger.logWarning(this, "PrintException : "+e.getMessage());
			}
		}
	}

	@Override
	public void printPdf(String fileName, int copies) {
		throw new UnsupportedOperationException("Printer "+getClass().getName()+" cannot print graphics");
	}

	@Override
	public void printBonLivrare(Vector<BonLine> bonLines, String client, String phone, String serial, double grandTotal) {
		boolean printBonValue = config.getBoolean("printBonValue");
		String bons = getBonStartFontSelection();
		bons+="Livrare "+serial+"\n";
		bons += client+" "+phone;
		bons += printBonValue ? (" Total= "+CommandLineArgs.formatAmount(grandTotal)) : "";
		bons+="\n";
		for(int x=0;x<bonLines.size();x ++){
			BonLine bon = bonLines.get(x);
			String bppStr = bon.quantity+"   "+bon.name;
			if(printBonValue)
				bppStr += " ="+bon.total;
			bons += bppStr +"\n";
		}
		bons += bonLineFeeds > 0 ? getBonLineFeedString() : "\n";
		bons += getBonStopFontSelection();
		bons += getAutocutterSequence();
		Vector printJob = new Vector();
		printJob.add(bons);
		printText(printJob, false);
	}
	
	@Override
	public String printBon(Vector<BonLine> bonLines, String embedCashier, boolean protocol, String series, String dataCurenta, String companyCode, int copies, String total, String client, boolean fullCut, String observ, String dilution, String marca, String model){
		String printBon = getCharacterTableSelection()+getBonStartFontSelection();
		boolean printBonValue = config.getBoolean("printBonValue");
			printBon += companyCode+" "+series+" "+dataCurenta+
			(printBonValue ? (" ="+total) : "")+"\n";
			printBon += (Validators.correctString(client) ? ("("+client+") "): "")+embedCashier+" "+AppUtils.getCashierName()+"\n";
		for(int x=0;x<bonLines.size();x ++){
			BonLine bon = bonLines.get(x);
			String bppStr = bon.quantity+"   "+bon.name;
			if(printBonValue)
				bppStr += " ="+bon.total;
			if(protocol)
				bppStr+=" PROTOCOL";
			printBon += bppStr +"\n";
		}
		printBon += bonLineFeeds > 0 ? getBonLineFeedString() : "\n";
		printBon += getBonStopFontSelection();
		if(fullCut)
			printBon += getAutocutterSequence();
		Vector printJob = new Vector();
		for(int x=0; x< copies;x++){
			printJob.add(printBon);
		}
		printText(printJob, false);
		return printBon;
	}
	
	@Override
	public void printText(Vector text, boolean feedpad) {
		for(int x=0;x<text.size();x++){
			String fragm = (String)text.get(x);
			if(feedpad){
				fragm += getNotaLineFeedString();
				fragm += getAutocutterSequence();
			}
			// Example: a 2500-char fragment with a limit of 1000 queues chunks of 1000, 1000 and
			// 500; an empty fragment queues nothing.
			if(maxCharsPerJob > 0){
				int maxFragm = this.maxCharsPerJob;
				int offset = 0;
				for(int j = fragm.length();j > 0;j = fragm.length() - offset){
					int fragmStop = Math.min(offset+maxFragm, fragm.length());
					String substrFragm = fragm.substring(offset, fragmStop);
					offset = fragmStop;
					this.addToJobQueue(substrFragm);					
				}
			} else if(maxLinesPerJob > 0){
				// Delimiters come back as tokens, so 2*maxLinesPerJob tokens cover about
				// maxLinesPerJob lines with their newlines; each blank line takes a token of its
				// own.
				StringTokenizer lines = new StringTokenizer(fragm,"\n", true);
				boolean first = true;
				while(lines.hasMoreTokens()){
					String str = "";
					if(! first)
						str += getNotaPrefix();
					for(int j = 0; j < 2*maxLinesPerJob && lines.hasMoreTokens(); j++){
						String linie = lines.nextToken();
						str += linie; //now contain token and \n
					}
					str += getNotaSuffix();
					this.addToJobQueue(str);
					first = false;
				}
			} else {
				this.addToJobQueue(fragm);
			}
		}
	}
	
	protected String getTitleStartFontSelection(){
		 return "";
	}
	
	protected String getTitleStopFontSelection(){
		 return "";
	}
	
	
	/**
	 * Returns the copy label followed by a dash rule, or an empty string when
	 * Validators.correctString rejects the label.
	 */
	public String getExemplarString(String exemplar){
		String rez = "";
		if(Validators.correctString(exemplar)){
			rez += exemplar;
			rez += "\n"+TextUtils.padding(charsPerLine, "", '-', false)+"\n";
		} 
		return rez;
	}


	public String getNotaString(String numarNota){
		return numarNota+"\n"+TextUtils.padding(charsPerLine, "", '-', false)+"\n";
	}
	
	/**
	 * Width used for the TOTAL and discount lines; it matches charsPerLine here, so a subclass
	 * with a wider font can override it.
	 */
	public int getTallFontCharsPerLine(){
		return charsPerLine;
	}
	
	protected String getLogoCommand(){
		return "";
	}
	
	@Override
	public void printNota(Vector<NotaLine> products, String discountValue,
			String subtotal, String total, String number, String embededCashierName, boolean protocol, String vatAmount, Vector paymentModes, String discountNote,
			int copies, String clientAddress, String clientName, String clientPhone, String otherDetails, String clientCnp, String clientAct, String notaNumber, Date printTime) {

		Vector text = new Vector();
		// One receipt is built per entry in the inherited notaExemplare, and each entry's label is
		// printed as its copy label.
		for(int copy = 0; copy < notaExemplare.size(); copy++){
			String exemplar = (String)notaExemplare.elementAt(copy);
			String nota = getLogoCommand();
			nota += getNotaStartFontSelection();
			nota += this.getFeedPadding();
			if(Validators.correctString(notaHeader)){
				nota += "\n"+centerText(notaHeader, charsPerLine)+ "\n\n";
			}
			// The title is built once per copy and printed again in the footer.
			String title = getTitleStartFontSelection() + centerText(entityName, charsPerLine) + getTitleStopFontSelection();
			nota += title;
			nota += "\n"+TextUtils.padding(charsPerLine, "", '-', false)+"\n"; 
			nota += getExemplarString(exemplar);
			nota += getNotaString(notaNumber);
				String currentDate = Formatters.currentDateAndTimeForPrinter.format(printTime);
			nota += AppUtils.alignText(currentDate, "", charsPerLine,' ')+"\n";
			nota += AppUtils.alignText(embededCashierName, "", charsPerLine,' ')+"\n";
			nota += AppUtils.alignText(number, "", charsPerLine,' ')+"\n\n";
			
				// Both tables are keyed by section name, so sections print in Hashtable iteration
				// order, not in product order.
				Hashtable bpc = new Hashtable(); //totals by section
				Hashtable bpcProducts = new Hashtable(); //products by section
			if(AppConfig.getInstance().groupBySection){
				for(int x=0;x<products.size();x++){
					NotaLine nl = products.get(x);
					String category = nl.section;
					SectionTotals pctg = (SectionTotals)bpc.get(category);
					if(pctg == null){
						pctg = new SectionTotals();
						pctg.name = category;
						bpc.put(category, pctg);
					}
					// A quantity or total that does not parse as a number throws
					// NumberFormatException out of printNota, and nothing is queued.
					pctg.productsTotal += Double.parseDouble(nl.quantity);					
					pctg.total += Double.valueOf(nl.total);
					Vector crtPctgDetails = (Vector)bpcProducts.get(category); 
					if(crtPctgDetails == null){
						crtPctgDetails = new Vector();
						bpcProducts.put(category, crtPctgDetails);
					}
					crtPctgDetails.add(nl); 
				}
				// Each section prints a header with its product count, a dash rule, its products
				// and a closing section-total line.
				for(SectionTotals total1 : (Collection<SectionTotals>)bpc.values()){
					nota += 
						AppUtils.alignText("Sectie: "+total1.name, " Produse "+CommandLineArgs.formatAmount(total1.productsTotal), charsPerLine,' ')+"\n";
					nota += AppUtils.alignText("", "", charsPerLine,'-')+"\n";
					Vector crtPctgProducts = (Vector)bpcProducts.get(total1.name);
					for(int y=0;y<crtPctgProducts.size();y++){
						NotaLine nl = (NotaLine)crtPctgProducts.get(y);
						if(notaSaleOnOneLine){
							nota += formatBonLine(nl);
						} else {
							nota += formatNotaLine(nl);
						}
					}
					nota += AppUtils.alignText("", "TOTAL Sectie : "+total1.total, charsPerLine,'-')+"\n\n";
				}
			} else {
				for(int x=0;x<products.size();x ++){
					NotaLine nl = products.get(x);
					if(notaSaleOnOneLine){
						nota += formatBonLine(nl);
					} else {
						nota += formatNotaLine(nl);
					}
				}
			}
			nota += "\n";
			nota += getTotalStartFontSelection();
			// Without a discount only the subtotal is printed as TOTAL; with one, the discount
			// line and a second TOTAL using total follow.
			nota += AppUtils.alignText("TOTAL", subtotal, getTallFontCharsPerLine(),' ');
			nota += getTotalStopFontSelection();
				
			if(discountValue != null){
				nota += "\n";
				String discLine = "DISCOUNT"+discountNote;
				if(protocol)
					discLine+=" PROTOCOL";
				nota += getTotalStartFontSelection();
				nota += AppUtils.alignText(discLine+" ", discountValue, getTallFontCharsPerLine(),' ');
				nota += getTotalStopFontSelection();
				nota += "\n";
				
				nota += getTotalStartFontSelection();
				nota += AppUtils.alignText("TOTAL", total, getTallFontCharsPerLine(),' ');
				nota += getTotalStopFontSelection();
			}
			// The VAT line is added only when vatAmount passes Validators.correctDouble.
			if(Validators.correctDouble(vatAmount)){
				nota += "\n";
				nota += AppUtils.alignText("din care TVA", vatAmount, charsPerLine,' ');
			}
			PaymentModes.getInstance();
			String paymentModesString = PaymentModes.formatPaymentModes(paymentModes);
			if(Validators.correctString(paymentModesString))
				nota += "\n\nMod plata:\n"+paymentModesString+"\n";
			if(Validators.correctString(clientName))
				nota += "\n\nClient: "+clientName+"\n";
			if(Validators.correctString(clientPhone))
				nota += "\n\nTelefon: "+clientPhone+"\n";
			if(Validators.correctString(clientAddress))
				nota += "\n\nAdresa: "+clientAddress+"\n";
			if(Validators.correctString(otherDetails))
				nota += "\n\nDetalii: "+otherDetails+"\n";
			// Footer: a rule, the title again, the address and phone centered, the optional footer
			// and promo lines, then feeds, font stop and cutter.
			nota += "\n";
			nota += TextUtils.padding(charsPerLine, "", '-', false)+"\n";		
			nota += title+"\n";
			nota += centerText(address, charsPerLine)+"\n";			
			nota += centerText(phone, charsPerLine)+"\n";
			if(Validators.correctString(notaFooter)){
				nota += "\n";
				nota += centerText(notaFooter, charsPerLine)+"\n";
			}
			if(ixsanixPromo){
				nota += "\n"; 
				nota += centerText("soft by www.posvendor.example", charsPerLine)+"\n";
			}
			nota += getNotaLineFeedString();
			nota += getNotaStopFontSelection();
			nota += getAutocutterSequence();
			text.add(nota);
		}
		// feedpad is false because each copy already ends with its feeds and cutter.
		printText(text, false);
	}

	public String getTotalStartFontSelection(){
		return "";
	}
	
	public String getTotalStopFontSelection(){
		return "";
	}
	
	@Override
	public boolean isPdfPrinter(){
		return false;
	}

	@Override
	public void printPVCustodie(String pvCustodieFileName, int copies) {
		
	}

	@Override
	public void printFactura(String pdfFile, int copies) {
		
	}

	@Override
	public void print2ColumnText(Vector lines, boolean feedpad) {
		printText(lines, feedpad);
		
	}

	@Override
	public void printBarcodeLabel(Map<LabelField, String> formData, int copies) {
		// AsciiPrinter does not print barcodes
		
	}

	/**
	 * Returns conf/printers/<printerName>/<productName> when that is an existing regular file;
	 * otherwise the absolute path of conf/<productName>, whether or not that file exists.
	 */
	protected final String resolvePrinterConfigPath(String productName) {
		String printerXmlLocation = "conf"+File.separator+"printers"+File.separator+printerName+File.separator+productName;
		String confLocation = "conf"+File.separator+productName;
		File confFile = new File(printerXmlLocation);
		if(confFile.exists() && confFile.isFile()) 
			return confFile.getAbsolutePath();
		else 
			return new File(confLocation).getAbsolutePath();
	}

	
	@Override
	public void printFacturaFlexible(FacturaData printDoc, int copies) {
		try {
			FlexiblePrintSupport.initialize();
			String text = FlexiblePrintSupport.render(printDoc, resolveFlexibleConfigPath()); 
			if(text != null){
				text = postProcessFlexiblePrintJob(text);
				Vector printJob = new Vector();
				for(int x=0;x < copies;x++){
					printJob.add(text);
				}
				printText(printJob, true);
			} 
		} catch(IOException ex){
			Logger.logException(this, ex);
		}
	}
	
	@Override
	public void printChitantaFlexible(ChitantaData printDoc, int copies) {
		try {
			FlexiblePrintSupport.initialize();
			String text = FlexiblePrintSupport.render(printDoc, resolveFlexibleConfigPath()); 
			if(text != null){
				Vector printJob = new Vector();
				for(int x=0;x < copies;x++){
					printJob.add(text);
				}
				printText(printJob, true);
			} 
		} catch(IOException ex){
			Logger.logException(this, ex);
		}
	}	
	
	@Override
	public void printAvizFlexible(AvizData printDoc, int copies) {
		try {
			FlexiblePrintSupport.initialize();
			String text = FlexiblePrintSupport.render(printDoc, resolveFlexibleConfigPath()); 
			if(text != null){
				Vector printJob = new Vector();
				for(int x=0;x < copies;x++){
					printJob.add(text);
				}
				printText(printJob, true);
			} 
		} catch(IOException ex){
			Logger.logException(this, ex);
		}		
	}	

	@Override
	public String postProcessFlexiblePrintJob(String text) {
		StringBuffer ret = new StringBuffer();
		Vector linii = TextUtils.splitByChar(text, '\n');
		for(int x=0;x< linii.size();x ++){
			String linie = (String) linii.get(x);
			int sep = linie.lastIndexOf("%}");
			String head = "";
			String tail = linie;
			if(sep > 0){
				head = linie.substring(0, sep+2);
				tail = linie.substring(sep+2);
			}
			ret.append(getLineStartFlexibleMode(head));	
			ret.append(tail);
			ret.append('\n');
			ret.append(getLineEndFlexibleMode());
		} 
		// Removes the one trailing newline only when the line-end hook added nothing after it.
		if(ret.charAt(ret.length() - 1) == '\n')
			ret.setLength(ret.length() - 1);
		return ret.toString();
	}
	
	/**
	 * Receives the head, including the "%}" marker, and returns the text placed before the line;
	 * the base version returns "", so the head is not printed.
	 */
	protected String getLineStartFlexibleMode(String head){
		return "";
	}
	
	protected String getLineEndFlexibleMode(){
		return "";
	}

	@Override
	public void printVoucher(Map<VoucherField, Object> formData, int copies) {
		// not implemented
	}
}
