/*
 * Holds a unit code, defaulting to "BUC", and a unit name, and copies both to and from a JSON
 * object through Gson's streaming writer and reader. toJson writes each non-null field under a
 * numeric id. fromJson reads members until the object ends and routes each id to its field, so the
 * ids in the two methods must match. toString exposes the bare code, so the object prints as its
 * unit.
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

public class ErpSapByRpssUnit implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    public ErpSapByRpssUnit()
    {
    }

    /**
     * Sets only the code. The name keeps its empty-string default and is still written by toJson.
     */
    public ErpSapByRpssUnit(String UNIT)
    {
        this.UNIT = UNIT;
    }

    private String UNIT = "BUC";
    /**
     * This starts as "" rather than null, so an instance whose name was never set still writes the
     * name member. Only setUNIT_NAME(null) drops it from the output.
     */
    private String UNIT_NAME = "";

    public String getUNIT()
    {
        return this.UNIT;
    }

    public void setUNIT(String UNIT)
    {
        this.UNIT = UNIT;
    }

    public String getUNIT_NAME()
    {
        return this.UNIT_NAME;
    }

    public void setUNIT_NAME(String UNIT_NAME)
    {
        this.UNIT_NAME = UNIT_NAME;
    }


    @Override
    public String toString()
    {
        // Returns null when UNIT was set to null, and string concatenation then prints "null".
        return this.UNIT;
    }

    // Field names are written and read as numeric ids resolved by the field name writer/reader.
    public void toJson(Gson context, JsonWriter toWriter, FieldNameWriter fieldWriter) throws IOException
    {
        toWriter.beginObject();
        // A member is written only when its field is non-null. The ids 222 and 519 must equal the
        // case labels in fromJson, or the value is skipped on reading.
        if(this.UNIT != null)
        {
            fieldWriter.writeName(toWriter, 222);
            toWriter.value(this.UNIT);
        }
        if(this.UNIT_NAME != null)
        {
            fieldWriter.writeName(toWriter, 519);
            toWriter.value(this.UNIT_NAME);
        }

        toWriter.endObject();
    }

    public void fromJson(Gson context, JsonReader fromReader, FieldNameReader fieldReader) throws IOException
    {
        fromReader.beginObject();

        while(fromReader.hasNext())
        {
            int fieldId = fieldReader.readName(fromReader);
            // The token is only peeked here, so the null case below must consume it with nextNull.
            boolean hasValue = fromReader.peek() != JsonToken.NULL;

            switch(fieldId)
            {
                case 222:
                    if(hasValue)
                    {
                        // A boolean is stored as its text, so false becomes "false". Numbers and
                        // strings go through nextString, so 3 is stored as "3".
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.UNIT = fromReader.nextString();
                        }
                        else
                        {
                            this.UNIT = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.UNIT = null;
                        // Consuming the null keeps the reader positioned on the next name for the
                        // following loop pass.
                        fromReader.nextNull();
                    }
                    break;

                case 519:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.UNIT_NAME = fromReader.nextString();
                        }
                        else
                        {
                            this.UNIT_NAME = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.UNIT_NAME = null;
                        fromReader.nextNull();
                    }
                    break;

                default:
                    // Skipping the value of an unmatched id lets input with extra members be read
                    // without error.
                    fromReader.skipValue();
                    break;
            }

        }

        fromReader.endObject();
    }
}
