/*
 * Prints delivery labels and barcode labels by filling plain-text templates read from disk and
 * handing the result to a new PrintThread. printBon first groups and merges order lines, then
 * fills conf/bon_lp50.txt once for each resulting item. printNota fills conf/nota_lp50.txt once
 * for every second entry of notaExemplare. printBarcodeLabel fills the file named in its fields
 * and repeats it for the requested copies. Placeholders are replaced as literal text, and item
 * attributes can override the standard values through fillItemFields.
 */
package ro.ixsanix.print.printers;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.LabelField;
import unnamed.LabelTemplateField;
import unnamed.CommandLineArgs;
import unnamed.AppUtils;
import unnamed.BonLine;
import unnamed.NotaLine;
import unnamed.PrintThread;

public class GenericLabelPrinter extends AsciiPrinter {

	public String printBon(
			Vector<BonLine> bon,
			String orderTypeLabel,
			boolean sendToKitchen,
			String orderId,
			String subtotalValue,
			String commentLabel,
			int fontMode,
			String totalOrder,
			String comment,
			boolean forcePrinting,
			String clientAddress,
			String clientName,
			String clientPhone,
			String orderIdShort) {
		// items are grouped by their group id; an item is merged into the last item of the group of the item before it if listed in its merge indices
		final Map<Integer, Vector> groups = Collections.synchronizedMap(new LinkedHashMap());
		// lastGroup is the group of the last item that was added rather than merged. Merging
		// leaves it unchanged, so several consecutive lines can merge into the same item.
		int lastGroup = -1;
		for (final BonLine item : bon) {
			final int code = item.groupId;
			boolean doMerge = false;
			Vector mergeIndices = item.groupIds;
			// An item merges only if one of its groupIds equals lastGroup. For example, A (group
			// 1, total 20) followed by B (group 2, groupIds [1], total 5) merges B into A: A's
			// total becomes 25, formatted by formatAmount, and B gets no label of its own.
			if (mergeIndices != null && mergeIndices.size() > 0) {
				int grupaDeMerged = -1;
				Iterator groupIterator = mergeIndices.iterator();
				while (groupIterator.hasNext()) {
					int grup = ((Integer) groupIterator.next()).intValue();
					if (grup == lastGroup) {
						grupaDeMerged = lastGroup;
						break;
					}
				}
				if (grupaDeMerged != -1) {
					// The group for lastGroup is never empty here, because lastGroup is set only
					// after an item has been added to that group.
					Vector group = groups.get(grupaDeMerged);
					int groupSize = group.size();
					BonLine lastInGroup = (BonLine) group.get(groupSize - 1);
					lastInGroup.merge(item);
					double total = AppUtils.parseAmount(lastInGroup.total);
					double totalMerged = AppUtils.parseAmount(item.total);
					total = total + totalMerged;
					lastInGroup.total = CommandLineArgs.formatAmount(total);
					doMerge = true;
				}
			}
			if (!doMerge) {
				// The LinkedHashMap keeps first-seen order, so items print grouped together, with
				// groups in the order they first appear.
				Vector group = groups.get(code);
				if (group == null) {
					group = new Vector();
					groups.put(Integer.valueOf(code), group);
				}
				group.add(item);
				lastGroup = code;
			}
		}
		Vector groupedItems = new Vector();
		for (final Vector group : groups.values()) {
			groupedItems.addAll(group);
		}
		int counter = 1;
		// counter and groupedItems.size() give labels such as "2 / 5". counter is advanced in
		// finally, so a failed template read still uses up a number.
		for (final BonLine item : (Vector<? extends BonLine>) groupedItems) {
			Map<LabelTemplateField,String> templateValues = Collections.synchronizedMap(new LinkedHashMap<LabelTemplateField,String>());
			// comment must be non-null; it is trimmed and becomes ORDER_DETAILS on every label.
			comment = comment.trim();
			String counterString = counter + " / " + groupedItems.size();

			templateValues.put(LabelTemplateField.ITEM_NO, counterString);
			templateValues.put(LabelTemplateField.CLIENT_ADDRESS, clientAddress);
			templateValues.put(LabelTemplateField.CLIENT_PHONE, clientPhone);
			templateValues.put(LabelTemplateField.CLIENT_NAME, clientName);
			templateValues.put(LabelTemplateField.ORDER_ID, orderId);
			templateValues.put(LabelTemplateField.ORDER_ID_SHORT, orderIdShort);
			templateValues.put(LabelTemplateField.ORDER_DETAILS, comment);
			String productType = AppUtils.orDefault(item.title, ""); //productType poate lipsi
			productType = cleanText(productType);
			String productName = item.name;
			productName = cleanText(productName);
			// A non-blank type is put in front of the name, so type "Pizza" and name "Mare" give
			// "Pizza Mare".
			if (Validators.correctString(productType)) {
				productName = productType + " " + productName;
			}
			templateValues.put(LabelTemplateField.MAIN_PRODUCT, productName);
			String preparation = "";
			if (Validators.correctString(item.note)) {
				preparation = item.note;
			}
			templateValues.put(LabelTemplateField.PREPARATION, preparation);
			// The string starts with one space, so a length above 1 means at least one name was
			// appended. The trailing ", " is then cut: cola and fries give " cola, fries", keeping
			// the leading space.
			String secondaryProducts = " ";
			for (BonLine secundar : item.items) {
				String secundarName = secundar.name;
				secondaryProducts = secondaryProducts + secundarName + ", ";
			}
			if (secondaryProducts.length() > 1) {
				secondaryProducts = secondaryProducts.substring(0, secondaryProducts.length() - 2);
			}
			templateValues.put(LabelTemplateField.SECONDARY_PRODUCTS, secondaryProducts);
			templateValues.put(LabelTemplateField.TOTAL_ITEM, item.total);
			templateValues.put(LabelTemplateField.TOTAL_ORDER, totalOrder);

			// Runs last, so attributes that match a template field override the values set above.
			fillItemFields(item, templateValues);

			try {
				String bonFilePath = "conf/bon_lp50.txt";
				String fileContent = FileUtils.readFileToString(bonFilePath);
				for (LabelTemplateField labelTemplateFields : templateValues.keySet()) {
					String from = labelTemplateFields.key;
					CharSequence to = templateValues.get(labelTemplateFields);
					// String.replace substitutes every occurrence literally, not as a regex. Keys
					// are replaced in the map's insertion order.
					fileContent = fileContent.replace(from, to);
				}
				Vector textToPrint = new Vector();
				textToPrint.add(fileContent);
				// Each label gets its own PrintThread, started at once; the method returns ""
				// without waiting for it.
				Thread printJob = new PrintThread(this, textToPrint);
				printJob.start();
			} catch (IOException ex) {
				Logger.logException(this, ex);
			} finally {
				counter++;
			}
		}
		return "";
	}

	/**
	 * Copies into templateValues each attribute whose LabelField name equals a LabelTemplateField
	 * name, ignoring case. A null or empty attribute map leaves the values unchanged.
	 */
	private static void fillItemFields(BonLine bonItem, Map<LabelTemplateField,String> templateValues) {
		Map<LabelField,String> fields = bonItem.attributes;
		if (fields == null || fields.size() == 0) return;
		for (LabelField labelField : fields.keySet()) {			
			for (LabelTemplateField labelTemplateFields : LabelTemplateField.values()) {
				if (labelTemplateFields.name().equalsIgnoreCase(labelField.name())) {
					templateValues.put(labelTemplateFields, fields.get(labelField));
				}
			}
		}
	}

	/**
	 * Removes every slash, pipe and backslash, then trims both ends; inner spaces stay, so " Pizza
	 * / Mare|" becomes "Pizza  Mare" with two spaces. The patterns are regexes, which is why the
	 * pipe and backslash are escaped.
	 */
	private static String cleanText(String textToBeCleaned) {
		textToBeCleaned = textToBeCleaned.trim();
		textToBeCleaned = textToBeCleaned.replaceAll("/", "");
		textToBeCleaned = textToBeCleaned.replaceAll("\\|", "");
		textToBeCleaned = textToBeCleaned.replaceAll("\\\\", "");
		return textToBeCleaned.trim();
	}

	/**
	 * Reads the label file named by LABEL_FILE and fills its %%...%% placeholders with the
	 * matching fields, using "" for missing ones. It then starts one PrintThread with all copies.
	 * A read failure is logged and nothing prints.
	 */
	public void printBarcodeLabel(Map<LabelField,String> fields, int copies) {
		try {
			String labelFile = fields.get(LabelField.LABEL_FILE);
			String fileContent = FileUtils.readFileToStringWindows(labelFile);

			Boolean printerManagedMultipleCoppies = false;
			String printerManagedMultipleCoppiesStr = fields.get(LabelField.PRINTER_MANAGED_MULTIPLE_COPIES);
			// Only a value that Validators accepts as a boolean can turn on printer-managed
			// copies; any other value leaves it false.
			if (Validators.correctBoolean(printerManagedMultipleCoppiesStr)) {
				printerManagedMultipleCoppies = Boolean.parseBoolean(printerManagedMultipleCoppiesStr);
			}
			// For example, with copies 3, printer-managed mode sends one label with %%nr_copii%%
			// set to 3. Otherwise it sends three identical labels, each with 1.
			fileContent = fileContent.replaceAll("%%nr_copii%%", printerManagedMultipleCoppies ? String.valueOf(copies) : "1");
			fileContent = fileContent.replaceAll("%%um%%", AppUtils.orDefault(fields.get(LabelField.UM), ""));
			fileContent = fileContent.replaceAll("%%produs%%", AppUtils.orDefault(fields.get(LabelField.PRODUS_NAME), ""));
			fileContent = fileContent.replaceAll("%%barcode_produs%%", AppUtils.orDefault(fields.get(LabelField.PRODUS_BARCODE), ""));
			fileContent = fileContent.replaceAll("%%nr_lot%%", AppUtils.orDefault(fields.get(LabelField.LOT_NR), ""));
			fileContent = fileContent.replaceAll("%%barcode_lot%%", AppUtils.orDefault(fields.get(LabelField.LOT_BARCODE), ""));
			fileContent = fileContent.replaceAll("%%data_expirare%%", AppUtils.orDefault(fields.get(LabelField.LOT_EXPIRARE), ""));
			fileContent = fileContent.replaceAll("%%pret_intreg%%", AppUtils.orDefault(fields.get(LabelField.PRET_VANZARE), ""));
			// %%pret_intreg%% cannot match inside %%pret_intreg_100gr%%, because the underscore
			// comes where the closing %% would be. The order of these replacements therefore does
			// not matter.
			fileContent = fileContent.replaceAll("%%pret_intreg_100gr%%", AppUtils.orDefault(fields.get(LabelField.PRET_VANZARE_100gr), ""));
			fileContent = fileContent.replaceAll("%%pret_redus%%", AppUtils.orDefault(fields.get(LabelField.PRET_REDUS), ""));
			fileContent = fileContent.replaceAll("%%pret_redus_100gr%%", AppUtils.orDefault(fields.get(LabelField.PRET_REDUS_100gr), ""));
			fileContent = fileContent.replaceAll("%%cantar_position%%", AppUtils.orDefault(fields.get(LabelField.CANTAR_POSITION), ""));
			fileContent = fileContent.replaceAll("%%gramaj%%", AppUtils.orDefault(fields.get(LabelField.GRAMAJ), ""));
			fileContent = fileContent.replaceAll("%%pret_kg%%", AppUtils.orDefault(fields.get(LabelField.PRET_KG), ""));
			fileContent = fileContent.replaceAll("%%calorii%%", AppUtils.orDefault(fields.get(LabelField.CALORII), ""));
			fileContent = fileContent.replaceAll("%%ingrediente%%", AppUtils.orDefault(fields.get(LabelField.INGREDIENTE), ""));
			fileContent = fileContent.replaceAll("%%proteine%%", AppUtils.orDefault(fields.get(LabelField.PROTEINE), ""));
			fileContent = fileContent.replaceAll("%%glucide%%", AppUtils.orDefault(fields.get(LabelField.GLUCIDE), ""));
			fileContent = fileContent.replaceAll("%%lipide%%", AppUtils.orDefault(fields.get(LabelField.LIPIDE), ""));
			fileContent = fileContent.replaceAll("%%fibre%%", AppUtils.orDefault(fields.get(LabelField.FIBRE), ""));
			fileContent = fileContent.replaceAll("%%alergeni%%", AppUtils.orDefault(fields.get(LabelField.ALERGENI), ""));
			fileContent = fileContent.replaceAll("%%raw%%", AppUtils.orDefault(fields.get(LabelField.RAW), ""));
			fileContent = fileContent.replaceAll("%%zile_expirare%%", AppUtils.orDefault(fields.get(LabelField.ZILE_EXPIRARE), ""));
			// when the printer makes the copies itself, the label is sent only once
			int copiesToSend = printerManagedMultipleCoppies ? 1 : copies;
			Vector textToPrint = new Vector();
			for (int i = 0; i < copiesToSend; i++) {
				textToPrint.add(fileContent);
			}
			Thread printJob = new PrintThread(this, textToPrint);
			printJob.start();
		} catch (IOException ex) {
			Logger.logException(this, ex);
		}
	}

	public void printNota(
			Vector<NotaLine> items,
			String discountValue,
			String totalOrder,
			String total,
			String number,
			String cashierName,
			boolean protocol,
			String vatAmount,
			Vector paymentModes,
			String discountNote,
			int orderNumber,
			String clientAddress,
			String clientName,
			String clientPhone,
			String orderDetails,
			String clientCnp,
			String clientAct,
			String orderIdLivrari,
			Date printTime) {
		// every second entry of notaExemplare is printed
		for (int i = 0; i < notaExemplare.size(); i += 2) {
			// With five entries, indexes 0, 2 and 4 are printed, and each entry's text goes into
			// ITEM_NO.
			String notaText = (String) notaExemplare.elementAt(i);
			Map<LabelTemplateField,String> templateValues = Collections.synchronizedMap(new LinkedHashMap<LabelTemplateField,String>());
			templateValues.put(LabelTemplateField.ITEM_NO, notaText);
			templateValues.put(LabelTemplateField.CLIENT_ADDRESS, clientAddress);
			templateValues.put(LabelTemplateField.CLIENT_PHONE, clientPhone);
			templateValues.put(LabelTemplateField.CLIENT_NAME, clientName);
			templateValues.put(LabelTemplateField.ORDER_ID, String.valueOf(orderNumber));
			templateValues.put(LabelTemplateField.ORDER_ID_LIVRARI, orderIdLivrari);
			// A null orderDetails becomes "" before trimming.
			orderDetails = AppUtils.orDefault(orderDetails, "").trim();
			templateValues.put(LabelTemplateField.ORDER_DETAILS, orderDetails);
			templateValues.put(LabelTemplateField.TOTAL_ORDER, totalOrder);

			try {
				String notaFilePath = "conf/nota_lp50.txt";
				String fileContent = FileUtils.readFileToString(notaFilePath);
				for (LabelTemplateField labelTemplateFields : templateValues.keySet()) {
					String from = labelTemplateFields.key;
					// Null values become "" here, because String.replace rejects a null
					// replacement.
					CharSequence to = AppUtils.orDefault(templateValues.get(labelTemplateFields), "");
					fileContent = fileContent.replace(from, to);
				}
				Vector textToPrint = new Vector();
				textToPrint.add(fileContent);
				Thread printJob = new PrintThread(this, textToPrint);
				printJob.start();
			} catch (IOException ex) {
				Logger.logException(this, ex);
			}
		}
	}
}
