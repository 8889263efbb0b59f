/*
 * Holds two lists, scale barcode patterns and expiry date format strings; the no-argument
 * constructor sets neither and there are no setters, so both start as null unless filled by other
 * means.
 */
package ro.prinezo.utils.noarch.barcodelogic;

import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * contine info pt decodarea barcodului de la cantar
 */
public class ScaleBarcodeConfigs implements Serializable, ProguardKeepMethods,ProguardKeepNames
{
    private List<BarcodePatternBean> scalePatterns;

    private List<String> expiryDateFormats;

    public ScaleBarcodeConfigs() {
    }

    public List<BarcodePatternBean> getScalePatterns() { return scalePatterns;   }
    public List<String> getExpiryDateFormats()         { return expiryDateFormats; }
}
