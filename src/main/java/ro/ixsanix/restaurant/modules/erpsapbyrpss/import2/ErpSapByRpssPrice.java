/*
 * Holds one price entry of five double fields, three string fields and an int, each preset to a
 * default, and converts it to and from a JSON object whose keys are numeric ids. toJson writes the
 * fields in declaration order, while fromJson accepts keys in any order and dispatches on the id
 * returned by the FieldNameReader. The ids in the two methods must match for a value to survive a
 * round trip. Both methods work on an already open Gson stream and produce or consume one object.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class ErpSapByRpssPrice implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
    /**
     * Every field starts with a default, so reading JSON that omits a key, or that gives null for
     * a double or the int, leaves the value set here.
     */
    private double VALOARE_PRET =  19.82;
    private double NUMITOR =  0;
    private double NUMARATOR =  0;
    private double CURS =  4.95599;
    private double RATA =  4;
    private String MONEDA_PRET = "RON";
    private String MONEDA_RATA = "EUR";
    private String UM_RATA = "BUC";
    private int UNITATE_RATA =  1;


    public double getVALOARE_PRET()
    {
        return this.VALOARE_PRET;
    }

    public void setVALOARE_PRET(double VALOARE_PRET)
    {
        this.VALOARE_PRET = VALOARE_PRET;
    }

    public double getNUMITOR()
    {
        return this.NUMITOR;
    }

    public void setNUMITOR(double NUMITOR)
    {
        this.NUMITOR = NUMITOR;
    }

    public double getNUMARATOR()
    {
        return this.NUMARATOR;
    }

    public void setNUMARATOR(double NUMARATOR)
    {
        this.NUMARATOR = NUMARATOR;
    }

    public double getCURS()
    {
        return this.CURS;
    }

    public void setCURS(double CURS)
    {
        this.CURS = CURS;
    }

    public double getRATA()
    {
        return this.RATA;
    }

    public void setRATA(double RATA)
    {
        this.RATA = RATA;
    }

    public String getMONEDA_PRET()
    {
        return this.MONEDA_PRET;
    }

    public void setMONEDA_PRET(String MONEDA_PRET)
    {
        this.MONEDA_PRET = MONEDA_PRET;
    }

    public String getMONEDA_RATA()
    {
        return this.MONEDA_RATA;
    }

    public void setMONEDA_RATA(String MONEDA_RATA)
    {
        this.MONEDA_RATA = MONEDA_RATA;
    }

    public String getUM_RATA()
    {
        return this.UM_RATA;
    }

    public void setUM_RATA(String UM_RATA)
    {
        this.UM_RATA = UM_RATA;
    }

    public int getUNITATE_RATA()
    {
        return this.UNITATE_RATA;
    }

    public void setUNITATE_RATA(int UNITATE_RATA)
    {
        this.UNITATE_RATA = UNITATE_RATA;
    }


    // Field names are written and read as numeric ids resolved by the field name writer/reader.
    public void toJson(Gson context, JsonWriter toWriter, FieldNameWriter fieldWriter) throws IOException
    {
        // Each name written between beginObject and endObject must be followed by exactly one
        // value, as JsonWriter requires.
        toWriter.beginObject();

        fieldWriter.writeName(toWriter, 471);
        // The adapter is chosen by TypeAdapterHelper from the Gson context, the declared type and
        // the value. Primitives cannot be null, so the five double keys and the int key always
        // appear in the output.
        TypeAdapterHelper.getAdapter(context, double.class, this.VALOARE_PRET).write(toWriter, this.VALOARE_PRET);

        fieldWriter.writeName(toWriter, 409);
        TypeAdapterHelper.getAdapter(context, double.class, this.NUMITOR).write(toWriter, this.NUMITOR);

        fieldWriter.writeName(toWriter, 69);
        TypeAdapterHelper.getAdapter(context, double.class, this.NUMARATOR).write(toWriter, this.NUMARATOR);

        fieldWriter.writeName(toWriter, 283);
        TypeAdapterHelper.getAdapter(context, double.class, this.CURS).write(toWriter, this.CURS);

        fieldWriter.writeName(toWriter, 132);
        TypeAdapterHelper.getAdapter(context, double.class, this.RATA).write(toWriter, this.RATA);
        // A null string is omitted rather than written as JSON null. For example, with MONEDA_PRET
        // set to null the key is left out, and a fresh object reading that output ends with "RON"
        // again.
        if(this.MONEDA_PRET != null)
        {
            fieldWriter.writeName(toWriter, 367);
            toWriter.value(this.MONEDA_PRET);
        }
        if(this.MONEDA_RATA != null)
        {
            fieldWriter.writeName(toWriter, 404);
            toWriter.value(this.MONEDA_RATA);
        }
        if(this.UM_RATA != null)
        {
            fieldWriter.writeName(toWriter, 402);
            toWriter.value(this.UM_RATA);
        }

        fieldWriter.writeName(toWriter, 257);
        // Boxing to Integer selects JsonWriter.value(Number), which writes a plain JSON number
        // such as 1.
        toWriter.value(Integer.valueOf(this.UNITATE_RATA));

        toWriter.endObject();
    }

    /**
     * Fills this existing instance rather than creating one, so only keys present in the input
     * change a field. The reader must sit at the start of an object. The loop stops when hasNext
     * sees the closing brace.
     */
    public void fromJson(Gson context, JsonReader fromReader, FieldNameReader fieldReader) throws IOException
    {
        fromReader.beginObject();

        while(fromReader.hasNext())
        {
            // The name is consumed before peeking, so the peek below inspects the value belonging
            // to this id.
            int fieldId = fieldReader.readName(fromReader);
            // Each case either reads the value or consumes the null token with nextNull. Either
            // way exactly one value is consumed, which keeps the stream aligned for the next name.
            boolean hasValue = fromReader.peek() != JsonToken.NULL;

            switch(fieldId)
            {
                case 471:
                    if(hasValue)
                    {
                        // Only non-null tokens reach this branch, so unboxing the Double from
                        // Gson's adapter cannot fail on null.
                        this.VALOARE_PRET = context.getAdapter(Double.class).read(fromReader);
                    }
                    else
                    {
                        // A JSON null leaves the double unchanged; for example, a null under id
                        // 471 on a fresh object keeps 19.82.
                        fromReader.nextNull();
                    }
                    break;

                case 409:
                    if(hasValue)
                    {
                        this.NUMITOR = context.getAdapter(Double.class).read(fromReader);
                    }
                    else
                    {
                        fromReader.nextNull();
                    }
                    break;

                case 69:
                    if(hasValue)
                    {
                        this.NUMARATOR = context.getAdapter(Double.class).read(fromReader);
                    }
                    else
                    {
                        fromReader.nextNull();
                    }
                    break;

                case 283:
                    if(hasValue)
                    {
                        this.CURS = context.getAdapter(Double.class).read(fromReader);
                    }
                    else
                    {
                        fromReader.nextNull();
                    }
                    break;

                case 132:
                    if(hasValue)
                    {
                        this.RATA = context.getAdapter(Double.class).read(fromReader);
                    }
                    else
                    {
                        fromReader.nextNull();
                    }
                    break;

                case 367:
                    if(hasValue)
                    {
                        // A boolean token becomes the text "true" or "false". Any other token goes
                        // to nextString, which also accepts a JSON number and returns its text,
                        // and throws IllegalStateException for an object or array.
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.MONEDA_PRET = fromReader.nextString();
                        }
                        else
                        {
                            this.MONEDA_PRET = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        // Unlike the doubles and the int, a JSON null clears a string field
                        // instead of keeping its default.
                        this.MONEDA_PRET = null;
                        fromReader.nextNull();
                    }
                    break;

                case 404:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.MONEDA_RATA = fromReader.nextString();
                        }
                        else
                        {
                            this.MONEDA_RATA = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.MONEDA_RATA = null;
                        fromReader.nextNull();
                    }
                    break;

                case 402:
                    if(hasValue)
                    {
                        if( fromReader.peek() != JsonToken.BOOLEAN)
                        {
                            this.UM_RATA = fromReader.nextString();
                        }
                        else
                        {
                            this.UM_RATA = Boolean.toString( fromReader.nextBoolean() );
                        }
                    }
                    else
                    {
                        this.UM_RATA = null;
                        fromReader.nextNull();
                    }
                    break;

                case 257:
                    if(hasValue)
                    {
                        try
                        {
                            // nextInt also accepts a numeric string. A value that is not an exact
                            // int, such as 1.5, raises NumberFormatException, which is rethrown
                            // here as Gson's JsonSyntaxException.
                            this.UNITATE_RATA = fromReader.nextInt();
                        }
                        catch(NumberFormatException e)
                        {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    else
                    {
                        fromReader.nextNull();
                    }
                    break;

                default:
                    // Ids not handled above are skipped together with their whole value, nested
                    // structures included. If an id appears twice, the later value overwrites the
                    // earlier one.
                    fromReader.skipValue();
                    break;
            }

        }

        fromReader.endObject();
    }
}
