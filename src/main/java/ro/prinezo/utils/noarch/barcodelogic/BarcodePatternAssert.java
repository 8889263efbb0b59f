package ro.prinezo.utils.noarch.barcodelogic;

import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * Folosite pt configurarea din fisierul json a regulilor de decodare barcode :
 *
 Parsam confogurarea si pentru fiecare rule care are braul asserts executam un set de asserturi pt vedea daca patternul care il avem este corect
 */
public class BarcodePatternAssert implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    private String testCode;
    private Map<String,Object> expect;

    public String getTestCode() {
        return testCode;
    }

    public Map<String, Object> getExpect() {
        return expect;
    }
}
