/*
 * Extends AsciiPrinter with helpers that return the data of a nota as a map keyed by the names
 * that templates use. buildNotaFields copies its arguments into fixed keys, formatting the
 * payments and the print time. addTipsInformative adds a list of suggested tips computed from a
 * configured list of percents.
 */
package ro.ixsanix.print.printers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.prinezo.utils.noarch.Formatters;

import unnamed.AppUtils;
import unnamed.CommandLineArgs;
import unnamed.PaymentModes;

/**
 * An AsciiPrinter that gives the fields of a nota as a map, for the printers that fill templates.
 */
public class NewAsciiPrinter extends AsciiPrinter {

	protected String promoText;

	public NewAsciiPrinter() {
		// The promo text is set only when the inherited ixsanixPromo flag is on, and is empty
		// otherwise.
		promoText = ixsanixPromo ? "soft by www.posvendor.example" : "";
	}

	protected Map buildNotaFields(String discountValue, String subtotal, String total, String number, String cashier,
			String vatAmount, Vector payments, String discountNote, String clientAddress, String clientName, String clientPhone,
			String details, String clientCnp, String clientAct, String notaNumber, Date printTime, String exemplar,
			String entity, String address, String phone, String promo) {
		// Keys are the Romanian template names. Each argument is stored as given, except the
		// payments and the print time, which are formatted first.
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("discount", discountValue);
		fields.put("discountNota", discountNote);
		fields.put("subtotal", subtotal);
		fields.put("total", total);
		fields.put("tva", vatAmount);
		fields.put("numar", number);
		fields.put("ospatar", cashier);
		fields.put("plati", PaymentModes.formatPaymentModes(payments));
		fields.put("clientAdresa", clientAddress);
		fields.put("clientNume", clientName);
		fields.put("clientTelefon", clientPhone);
		fields.put("clientCnp", clientCnp);
		fields.put("clientAct", clientAct);
		fields.put("detalii", details);
		fields.put("nota", notaNumber);
		fields.put("data", Formatters.currentDateAndTimeForPrinter.format(printTime));
		fields.put("exemplar", exemplar);
		fields.put("entitate", entity);
		fields.put("adresa", address);
		fields.put("telefon", phone);
		fields.put("promo", promo);
		return fields;
	}

	/**
	 * Adds the tips suggested on the total (setting tipsInformativePercents, e.g. "5,10"): list <code>tips</code> of procent, valoare.
	 */
	protected void addTipsInformative(Map fields, double totalWithoutTips) {
		List<Map<String, String>> tips = new ArrayList<Map<String, String>>();
		// Each comma-separated item of the setting gives one tip entry. With "5,10" and a total of
		// 200, the entries get values of 10 and 20.
		for(String percent : AppUtils.splitToVector(config.getString("tipsInformativePercents", null), ',')) {
			Map<String, String> tip = new HashMap<String, String>();
			// The percent text is trimmed only for display. The value below is computed from the
			// item as split.
			tip.put("procent", percent.trim());
			tip.put("valoare", CommandLineArgs.formatAmount(totalWithoutTips * AppUtils.parseAmount(percent) / 100));
			tips.add(tip);
		}
		// The list is stored under "tips" even when the setting yields no percents.
		fields.put("tips", tips);
	}
}
