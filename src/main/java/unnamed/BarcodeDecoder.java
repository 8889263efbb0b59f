package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ro.prinezo.utils.noarch.DateUtilsNoarch;

/**
 * Decodes a scale barcode by a pattern whose named groups are the fields: prod1 (product code),
 * weight (grams), batch, expiry (ddMMyy). A barcode the pattern does not match is a plain product code.
 */
public class BarcodeDecoder {
	public static DecodedBarcode decode(String code, Pattern pattern) {
		if (code == null)
			return null;
		DecodedBarcode dec = new DecodedBarcode();
		dec.productCode = code;
		Matcher m = pattern.matcher(code);
		if (!m.matches())
			return dec;
		dec.scaleBarcode = true;
		dec.productCode = group(m, "prod1");
		String weight = group(m, "weight");
		if (weight != null)
			dec.weight = Integer.parseInt(weight) / 1000.0;
		dec.batch = group(m, "batch");
		String expiry = group(m, "expiry");
		if (expiry != null && (dec.expiryDate = DateFormats.parse(expiry, "ddMMyy")) != null)
			dec.expiryDate = DateUtilsNoarch.getEndOfDay(dec.expiryDate);
		return dec;
	}

	/** @return the group's text, or null when the pattern has no such group */
	private static String group(Matcher m, String name) {
		try {
			return m.group(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
