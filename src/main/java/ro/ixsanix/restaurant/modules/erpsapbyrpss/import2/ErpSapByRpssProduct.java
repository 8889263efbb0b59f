/*
 * Holds one product record and converts it to and from a JSON object keyed by numeric ids. The
 * record has five strings, a nullable Double, a list of ErpSapByRpssEanCode and a list of
 * ErpSapByRpssPrice. Every field starts as null and is written only when set, so the output holds
 * only fields that have values. The two lists are passed to Gson adapters looked up on each call.
 * fromJson reads keys in any order and clears a field when it meets an explicit null.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.EanCodeListTypeToken;
import unnamed.PriceListAdapter;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class ErpSapByRpssProduct implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    /**
     * With every field null, a fresh instance serializes to an empty object {}, and any key absent
     * from the input leaves its field null.
     */
    private String PRODUCT_CODE;
    private String PRODUCT_NAME;
    private String MAIN_UNIT;
    private String PRODUCT_TYPE;
    private String CATEGORY_CODE;
    /**
     * Being a boxed Double, COTA_TVA can be null, so an absent value stays distinct from 0.0 and
     * is omitted on output.
     */
    private Double COTA_TVA;
    private List<ErpSapByRpssEanCode> EAN13 = null;
    private List<ErpSapByRpssPrice> PRICES = null;


    public String getPRODUCT_CODE()
    {
        return this.PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE)
    {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_NAME()
    {
        return this.PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME)
    {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getMAIN_UNIT()
    {
        return this.MAIN_UNIT;
    }

    public void setMAIN_UNIT(String MAIN_UNIT)
    {
        this.MAIN_UNIT = MAIN_UNIT;
    }

    public String getPRODUCT_TYPE()
    {
        return this.PRODUCT_TYPE;
    }

    public void setPRODUCT_TYPE(String PRODUCT_TYPE)
    {
        this.PRODUCT_TYPE = PRODUCT_TYPE;
    }

    public String getCATEGORY_CODE()
    {
        return this.CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String CATEGORY_CODE)
    {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    public Double getCOTA_TVA()
    {
        return this.COTA_TVA;
    }

    public void setCOTA_TVA(Double COTA_TVA)
    {
        this.COTA_TVA = COTA_TVA;
    }

    public List<ErpSapByRpssEanCode> getEAN13()
    {
        return this.EAN13;
    }

    public void setEAN13(List<ErpSapByRpssEanCode> EAN13)
    {
        this.EAN13 = EAN13;
    }

    public List<ErpSapByRpssPrice> getPRICES()
    {
        return this.PRICES;
    }

    public void setPRICES(List<ErpSapByRpssPrice> PRICES)
    {
        this.PRICES = PRICES;
    }


    // Field names are written and read as numeric ids resolved by the field name writer/reader.
    public void toJson(Gson context, JsonWriter toWriter, FieldNameWriter fieldWriter) throws IOException
    {
        // Fields are written only when non-null, so this output never contains null. A reader of
        // it therefore leaves those fields as they were instead of reaching its null branches.
        toWriter.beginObject();
        if(this.PRODUCT_CODE != null)
        {
            fieldWriter.writeName(toWriter, 400);
            toWriter.value(this.PRODUCT_CODE);
        }
        if(this.PRODUCT_NAME != null)
        {
            fieldWriter.writeName(toWriter, 501);
            toWriter.value(this.PRODUCT_NAME);
        }
        if(this.MAIN_UNIT != null)
        {
            fieldWriter.writeName(toWriter, 96);
            toWriter.value(this.MAIN_UNIT);
        }
        if(this.PRODUCT_TYPE != null)
        {
            fieldWriter.writeName(toWriter, 127);
            toWriter.value(this.PRODUCT_TYPE);
        }
        if(this.CATEGORY_CODE != null)
        {
            fieldWriter.writeName(toWriter, 408);
            toWriter.value(this.CATEGORY_CODE);
        }
        if(this.COTA_TVA != null)
        {
            fieldWriter.writeName(toWriter, 338);
            // The adapter comes from TypeAdapterHelper, given the Gson context, the boxed Double
            // type and the value itself.
            TypeAdapterHelper.getAdapter(context, Double.class, this.COTA_TVA).write(toWriter, this.COTA_TVA);
        }
        if(this.EAN13 != null)
        {
            fieldWriter.writeName(toWriter, 424);
            // A fresh EanCodeListTypeToken is built on each call. fromJson looks up its adapter
            // with the same token type, so both directions use the same type.
            TypeAdapterHelper.getAdapter(context, new EanCodeListTypeToken(), this.EAN13).write(toWriter, this.EAN13);
        }
        if(this.PRICES != null)
        {
            fieldWriter.writeName(toWriter, 187);
            // Only null is skipped, so an empty list still gets its key and is passed through the
            // adapter.
            TypeAdapterHelper.getAdapter(context, new PriceListAdapter(), this.PRICES).write(toWriter, this.PRICES);
        }

        toWriter.endObject();
    }

    /**
     * A present null sets its field to null in every case, while absent keys leave fields
     * untouched. Reading into a reused instance can therefore carry over values from an earlier
     * read.
     */
    public void fromJson(Gson context, JsonReader fromReader, FieldNameReader fieldReader) throws IOException
    {
        fromReader.beginObject();

        while(fromReader.hasNext())
        {
            // readName consumes the key and maps it to an int id, so the following peek sees the
            // value token.
            int fieldId = fieldReader.readName(fromReader);
            boolean hasValue = fromReader.peek() != JsonToken.NULL;

            switch(fieldId)
            {
                case 400:
                    if(hasValue)
                    {
                        // A boolean becomes "true" or "false" text, and a number arrives through
                        // nextString as its digits; for example, a code of 1234 becomes "1234". An
                        // object or array makes nextString throw IllegalStateException.
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.PRODUCT_CODE = fromReader.nextString();
                        }
                        else
                        {
                            this.PRODUCT_CODE = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.PRODUCT_CODE = null;
                        fromReader.nextNull();
                    }
                    break;

                case 501:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.PRODUCT_NAME = fromReader.nextString();
                        }
                        else
                        {
                            this.PRODUCT_NAME = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.PRODUCT_NAME = null;
                        fromReader.nextNull();
                    }
                    break;

                case 96:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.MAIN_UNIT = fromReader.nextString();
                        }
                        else
                        {
                            this.MAIN_UNIT = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.MAIN_UNIT = null;
                        fromReader.nextNull();
                    }
                    break;

                case 127:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.PRODUCT_TYPE = fromReader.nextString();
                        }
                        else
                        {
                            this.PRODUCT_TYPE = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.PRODUCT_TYPE = null;
                        fromReader.nextNull();
                    }
                    break;

                case 408:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.CATEGORY_CODE = fromReader.nextString();
                        }
                        else
                        {
                            this.CATEGORY_CODE = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.CATEGORY_CODE = null;
                        fromReader.nextNull();
                    }
                    break;

                case 338:
                    if(hasValue)
                    {
                        // The value is read through whatever adapter the Gson context holds for
                        // Double, the same type given to TypeAdapterHelper when writing.
                        this.COTA_TVA = context.getAdapter(Double.class).read(fromReader);
                    }
                    else
                    {
                        this.COTA_TVA = null;
                        fromReader.nextNull();
                    }
                    break;

                case 424:
                    if(hasValue)
                    {
                        // The token instance is passed to Gson.getAdapter, which takes a Class or
                        // a TypeToken, so EanCodeListTypeToken is a TypeToken. The list read here
                        // replaces any earlier list rather than being merged into it.
                        this.EAN13 = context.getAdapter(new EanCodeListTypeToken()).read(fromReader);
                    }
                    else
                    {
                        this.EAN13 = null;
                        fromReader.nextNull();
                    }
                    break;

                case 187:
                    if(hasValue)
                    {
                        // PriceListAdapter is likewise passed to getAdapter as a TypeToken. As
                        // with EAN13, a repeated key makes the last list win.
                        this.PRICES = context.getAdapter(new PriceListAdapter()).read(fromReader);
                    }
                    else
                    {
                        this.PRICES = null;
                        fromReader.nextNull();
                    }
                    break;

                default:
                    // Unrecognized ids are skipped with their full value, arrays and nested
                    // objects included, so unknown keys do not disturb parsing.
                    fromReader.skipValue();
                    break;
            }

        }

        // Consumes the closing brace, leaving the reader just past this object for whatever reads
        // next.
        fromReader.endObject();
    }
}
