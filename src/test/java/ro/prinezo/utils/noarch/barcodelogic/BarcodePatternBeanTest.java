/*
 * Loads scale barcode rules from lenient JSON with Gson and runs each rule's own asserts through
 * checkAsserts. The rule passes when every test code decodes to its expected fields. A wrong
 * value, a missing code or an unknown field fails the rule.
 */
package ro.prinezo.utils.noarch.barcodelogic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import org.junit.jupiter.api.Test;

class BarcodePatternBeanTest {
	private static ScaleBarcodeConfigs read(String json) {
		return new Gson().fromJson(json, ScaleBarcodeConfigs.class);
	}

	@Test
	void weightBarcodeIsDecodedAndPlainEanRefused() {
		// In 2912345012349, 29 is the prefix, 12345 the product and 01234 the weight, read as
		// 1.234. The plain EAN does not match, so it is expected whole as prod1 with
		// isScaleBarcode false. The lot rule reads weight 00250 as 0.25, plus batch and expiry
		// groups.
		ScaleBarcodeConfigs conf = read("{scalePatterns:["
				+ "{name:'ean13',pattern:'29(?<prod1>\\\\d{5})(?<weight>\\\\d{5})\\\\d',asserts:["
				+ "{testCode:'2912345012349',expect:{prod1:'12345',weight:1.234,isScaleBarcode:true}},"
				+ "{testCode:'5941234567890',expect:{prod1:'5941234567890',isScaleBarcode:false}}]},"
				+ "{name:'lot',pattern:'28(?<prod1>\\\\d{5})(?<weight>\\\\d{5})(?<batch>\\\\d{4})(?<expiry>\\\\d{6})',asserts:["
				+ "{testCode:'2812345002500789311225',expect:{prod1:'12345',weight:0.25,batch:'0789',expiry:'311225'}}]}]}");
		for (BarcodePatternBean p : conf.getScalePatterns())
			assertTrue(p.checkAsserts(), p.getName());
	}

	@Test
	void wrongExpectationOrMissingCodeFailsTheRule() {
		// These fail on a wrong weight (12.34 instead of 1.234), on an assert with no testCode,
		// and on an expected field named pret that the pattern never fills.
		assertFalse(read("{scalePatterns:[{pattern:'29(?<prod1>\\\\d{5})(?<weight>\\\\d{5})\\\\d',asserts:["
				+ "{testCode:'2912345012349',expect:{weight:12.34}}]}]}").getScalePatterns().get(0).checkAsserts());
		assertFalse(read("{scalePatterns:[{pattern:'29(?<prod1>\\\\d{5})(?<weight>\\\\d{5})\\\\d',asserts:["
				+ "{expect:{isScaleBarcode:true}}]}]}").getScalePatterns().get(0).checkAsserts());
		assertFalse(read("{scalePatterns:[{pattern:'29(?<prod1>\\\\d{5})(?<weight>\\\\d{5})\\\\d',asserts:["
				+ "{testCode:'2912345012349',expect:{pret:12.34}}]}]}").getScalePatterns().get(0).checkAsserts());
	}
}
