/*
 * Holds a product type code and its display name as two strings, defaulting to "HAWA" and
 * "Marfuri", and copies them to and from a JSON object through Gson's streaming writer and reader.
 * toJson writes each non-null field under a numeric id. fromJson walks the object's members,
 * matches the same ids and fills the fields, so the ids in the two methods must stay paired.
 * Neither method uses the Gson context argument.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class ErpSapByRpssProductType implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    /**
     * These defaults survive reading, because fromJson only overwrites a field whose id appears in
     * the input.
     */
    private String PRODUCT_TYPE = "HAWA";
    private String PRODUCT_TYPE_NAME = "Marfuri";

    public String getPRODUCT_TYPE()
    {
        return this.PRODUCT_TYPE;
    }

    public void setPRODUCT_TYPE(String PRODUCT_TYPE)
    {
        this.PRODUCT_TYPE = PRODUCT_TYPE;
    }

    public String getPRODUCT_TYPE_NAME()
    {
        return this.PRODUCT_TYPE_NAME;
    }

    public void setPRODUCT_TYPE_NAME(String PRODUCT_TYPE_NAME)
    {
        this.PRODUCT_TYPE_NAME = PRODUCT_TYPE_NAME;
    }

    
    // Field names are written and read as numeric ids resolved by the field name writer/reader.
    public void toJson(Gson context, JsonWriter toWriter, FieldNameWriter fieldWriter) throws IOException
    {
        toWriter.beginObject();
        // A null field is left out instead of being written as JSON null, so after a round trip
        // into a new instance it comes back as its default, not null.
        if(this.PRODUCT_TYPE != null)
        {
            fieldWriter.writeName(toWriter, 127);
            toWriter.value(this.PRODUCT_TYPE);
        }
        if(this.PRODUCT_TYPE_NAME != null)
        {
            fieldWriter.writeName(toWriter, 67);
            toWriter.value(this.PRODUCT_TYPE_NAME);
        }
        toWriter.endObject();
    }

    public void fromJson(Gson context, JsonReader fromReader, FieldNameReader fieldReader) throws IOException
    {
        fromReader.beginObject();

        while(fromReader.hasNext())
        {
            int fieldId = fieldReader.readName(fromReader);
            // peek does not consume the value, so it is still there for the branch below to read.
            boolean hasValue = fromReader.peek() != JsonToken.NULL;

            switch(fieldId)
            {
                case 127:
                    if(hasValue)
                    {
                        // A boolean is turned into text, so true becomes "true". Any other token
                        // goes through nextString, which also accepts numbers, so 5 is stored as
                        // "5".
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
                        // The null token must still be consumed, or the next readName would land
                        // on this value instead of on a name.
                        fromReader.nextNull();
                    }
                    break;

                case 67:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.PRODUCT_TYPE_NAME = fromReader.nextString();
                        }
                        else
                        {
                            this.PRODUCT_TYPE_NAME = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.PRODUCT_TYPE_NAME = null;
                        fromReader.nextNull();
                    }
                    break;

                default:
                    // An unknown id has its whole value skipped, nested objects or arrays
                    // included, so extra members do not stop the read.
                    fromReader.skipValue();
                    break;
            }

        }

        fromReader.endObject();
    }
}
