/*
 * Holds one barcode decoding rule read from JSON (a regex pattern with a name, an explanation and
 * optional sample asserts) and checks the rule against its own samples. checkAsserts compiles the
 * pattern once and decodes each sample code through BarcodeDecoder. It then compares every
 * expected field named in that assert's map with the decoded result. The fields have no setters,
 * so they are filled only by deserialization; the getters and toString just expose them.
 */
package ro.prinezo.utils.noarch.barcodelogic;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import ro.prinezo.utils.noarch.DateUtilsNoarch;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.BarcodeDecoder;
import unnamed.DateFormats;
import unnamed.DecodedBarcode;

//folosit la conversie json <-> object

/**
 * Reguli de decodare pt cantar
 */
public class BarcodePatternBean implements Serializable, ProguardKeepMethods,ProguardKeepNames
{
    private String name;
    private String pattern;
    private String explain;
    private List<BarcodePatternAssert> asserts;

    public String getName() {
        return name;
    }

    public String getPattern() {
        return pattern;
    }

    public String getExplain() {
        return explain;
    }

    public List<BarcodePatternAssert> getAsserts() {
        return asserts;
    }

    /**
     * Checkeaza regula curenta ( this )
     * @return true daca regula e valida false in caz contrar
     */
    public boolean checkAsserts()
    {
        // A rule without asserts counts as valid, and its pattern is not even compiled in that
        // case.
        if (asserts==null)
        {
            return true;
        }


        // Starts true and is only ever and-ed with checks, so one failed comparison leaves the
        // rule invalid; the && also skips the remaining comparisons for that rule.
        boolean boolStat = true;

        Pattern pt = Pattern.compile(pattern);

        for ( BarcodePatternAssert assertRule   : asserts )
        {
            String testCode = assertRule.getTestCode();
            // A null result means the pattern did not match this sample. The rule is marked
            // invalid, but the remaining asserts are still decoded so each failing sample gets
            // logged.
            DecodedBarcode dec = BarcodeDecoder.decode(testCode,pt);
            System.err.println("Decoded : "+dec);
            if (dec==null)
            {
                System.err.println("BARCODE_REGEX : rule "+this+" cannot decode "+testCode+" !!");
                boolStat = false;
                continue;
            }
            for ( String assertType : assertRule.getExpect().keySet())
            {
                Object expectedVal = assertRule.getExpect().get(assertType);
                System.out.println("Before field \""+assertType+"\" , value : \""+expectedVal+"\" , okSoFar "+boolStat);

                BarcodeAssertFieldTypeEnum typ;
                try {
                    // Map keys must match BarcodeAssertFieldTypeEnum constant names exactly;
                    // valueOf throws for any other key, and that is turned into null here.
                    typ = BarcodeAssertFieldTypeEnum.valueOf(assertType);
                } catch (IllegalArgumentException e) {
                    typ = null;
                }
                // An unknown field name invalidates the whole rule at once, without checking any
                // later fields or asserts.
                if (typ==null)
                {
                    //unknown rule
                    return false;
                }

                switch (typ)
                {
                    // Each expected value must have the type its cast names: a String for prod1,
                    // batch and expiry, a Double for weight and a Boolean for isScaleBarcode.
                    // Anything else throws ClassCastException out of this method.
                    case prod1:
                        boolStat=boolStat && dec.productCode.equals((String) expectedVal);
                        break;
                    case weight:
                        boolStat=boolStat && dec.weight.equals((Double) expectedVal);
                        break;
                    case batch:
                        boolStat=boolStat && dec.batch.equals((String) expectedVal);
                        break;
                    case expiry:
                        String val = (String) expectedVal;
                        // The expected expiry is six digits (day, month, two-digit year) and is
                        // moved to the end of that day. The decoded expiry must be that same
                        // end-of-day instant for the check to pass.
                        Date expectedDate = DateFormats.parse(val,"ddMMyy");
                        expectedDate = DateUtilsNoarch.getEndOfDay(expectedDate);

                        boolStat=boolStat && dec.expiryDate.equals(expectedDate);
                        break;
                    case isScaleBarcode:
                        boolStat=boolStat && dec.isScaleBarcode()==((Boolean)expectedVal);
                        break;
                    default:
                        return false;
                }//enum

            }//for
        }// for

        return boolStat;
    }


    @Override
    public String toString() {
        return "BarcodePatternBean{" +
                "name='" + name + '\'' +
                ", pattern='" + pattern + '\'' +
                ", explain='" + explain + '\'' +
                '}';
    }


}
