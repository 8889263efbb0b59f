/*
 * Holds the upload and timing settings for the periodic stock export and serializes itself to and
 * from JSON by hand. toJson writes each field under a numeric name ordinal through a
 * FieldNameWriter. fromJson reads the ordinals back through a FieldNameReader and switches on
 * them, so both methods must agree on one ordinal per field. Fields keep their initial values
 * unless the JSON supplies them.
 */
package ro.ixsanix.restaurant.modules.stockmomentanexport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.StringMapTypeToken;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class StockMomentanExportConfiguration implements Serializable,ProguardKeepMethods ,ProguardKeepNames {
    private String stockMomentanUploadURL;
    private Map<String, String> requestProperties;
    private int stockMomentanChunkSize;
    /**
     * Initial values stay in effect for any key the JSON omits. A JSON null also leaves the
     * numeric fields unchanged, while it sets the string and map fields to null.
     */
    private int stockMomentanDecimals = 3;
    private String stockMomentanDateFormat;
    /**
     * Together with the interval below, this is the millisecond delay the module passes to
     * Timer.schedule: 5000 before the first run and 90000 between runs, unless configured.
     */
    private int delayedStartMillis =5000;
    private long millisBetweenRequests =90000;

    public String getStockMomentanUploadURL() {
        return stockMomentanUploadURL;
    }

    public void setStockMomentanUploadURL(String stockMomentanUploadURL) {
        this.stockMomentanUploadURL = stockMomentanUploadURL;
    }

    public int getStockMomentanChunkSize() {
        return stockMomentanChunkSize;
    }

    public void setStockMomentanChunkSize(int stockMomentanChunkSize) {
        this.stockMomentanChunkSize = stockMomentanChunkSize;
    }

    public int getStockMomentanDecimals() {
        return stockMomentanDecimals;
    }

    public void setStockMomentanDecimals(int stockMomentanDecimals) {
        this.stockMomentanDecimals = stockMomentanDecimals;
    }

    public String getStockMomentanDateFormat() {
        return stockMomentanDateFormat;
    }

    public void setStockMomentanDateFormat(String stockMomentanDateFormat) {
        this.stockMomentanDateFormat = stockMomentanDateFormat;
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;
    }

    public int getDelayedStartMillis() {
        return delayedStartMillis;
    }

    public void setDelayedStartMillis(int delayedStartMillis) {
        this.delayedStartMillis = delayedStartMillis;
    }

    public long getMillisBetweenRequests() {
        return millisBetweenRequests;
    }

    public void setMillisBetweenRequests(long millisBetweenRequests) {
        this.millisBetweenRequests = millisBetweenRequests;
    }

    // fields are skipped only when they refer back to this object, to avoid recursion
    public void toJson(Gson gson, JsonWriter writer,FieldNameWriter fnw) throws IOException {
        writer.beginObject();
        if ((Object) stockMomentanUploadURL != this) {
            // The ordinal passed to writeName must equal the case label fromJson uses for the same
            // field; otherwise the value is read into the wrong field or skipped.
            fnw.writeName(writer, 464);
            writer.value(stockMomentanUploadURL);
        }
        if (requestProperties != this) {
            fnw.writeName(writer, 137);
            // The map is written through a Gson adapter obtained for the String-to-String map type
            // token.
            TypeAdapterHelper.getAdapter(gson, new StringMapTypeToken(), requestProperties).write(writer, requestProperties);
        }
        // Primitive fields have no self-reference guard and are always written.
        fnw.writeName(writer, 531);
        writer.value(Integer.valueOf(stockMomentanChunkSize));
        fnw.writeName(writer, 134);
        writer.value(Integer.valueOf(stockMomentanDecimals));
        if ((Object) stockMomentanDateFormat != this) {
            fnw.writeName(writer, 483);
            writer.value(stockMomentanDateFormat);
        }
        fnw.writeName(writer, 195);
        writer.value(Integer.valueOf(delayedStartMillis));
        fnw.writeName(writer, 258);
        // The long interval is written through an adapter for long rather than through
        // writer.value.
        TypeAdapterHelper.getAdapter(gson, long.class, millisBetweenRequests).write(writer, millisBetweenRequests);
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader,FieldNameReader fnr) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // readName turns the next property name into the ordinal that toJson wrote for it.
            final int ordinal = fnr.readName(reader);
            // Nullness is peeked before dispatch so that each case can consume a null with
            // nextNull instead of a typed read, which would fail on a null token.
            final boolean notNull = reader.peek() != JsonToken.NULL;
            switch (ordinal) {
                case 464:
                    if (notNull) {
                        // A boolean value is accepted and stored as its text, so true becomes
                        // "true".
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            stockMomentanUploadURL = reader.nextString();
                            break;
                        }
                        stockMomentanUploadURL = Boolean.toString(reader.nextBoolean());
                        break;

                    }
                    // A JSON null clears the URL.
                    stockMomentanUploadURL = null;
                    reader.nextNull();
                    break;
                case 137:
                    if (notNull) {
                        requestProperties = gson.getAdapter(new StringMapTypeToken()).read(reader);
                        break;
                    }
                    requestProperties = null;
                    reader.nextNull();
                    break;
                case 531:
                    if (notNull) {
                        try
                        {
                            // nextInt also parses quoted numbers, but a non-integer such as 1.5
                            // raises NumberFormatException, which is rethrown as
                            // JsonSyntaxException.
                            stockMomentanChunkSize = reader.nextInt();
                            break;
                        }
                        catch (NumberFormatException nfe) {
                            throw new JsonSyntaxException(nfe);
                        }
                    }
                    // A null is consumed, but the chunk size keeps its prior value.
                    reader.nextNull();
                    break;
                case 134:
                    if (notNull) {
                        try
                        {
                            stockMomentanDecimals = reader.nextInt();
                            break;
                        }
                        catch (NumberFormatException nfe) {
                            throw new JsonSyntaxException(nfe);
                        }
                    }
                    // As with chunk size, a null keeps the initial value of 3.
                    reader.nextNull();
                    break;
                case 483:
                    if (notNull) {
                        // Same boolean-to-text rule as for the upload URL.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            stockMomentanDateFormat = reader.nextString();
                            break;
                        }
                        stockMomentanDateFormat = Boolean.toString(reader.nextBoolean());
                        break;

                    }
                    stockMomentanDateFormat = null;
                    reader.nextNull();
                    break;
                case 195:
                    if (notNull) {
                        try
                        {
                            // Same integer rule as for chunk size; a value beyond int range also
                            // fails here.
                            delayedStartMillis = reader.nextInt();
                            break;
                        }
                        catch (NumberFormatException nfe) {
                            throw new JsonSyntaxException(nfe);
                        }
                    }
                    reader.nextNull();
                    break;
                case 258:
                    if (notNull) {
                        // Read through Gson's Long adapter and unboxed; the null check above keeps
                        // the unboxing from receiving null.
                        millisBetweenRequests = gson.getAdapter(Long.class).read(reader);
                        break;
                    }
                    // A null keeps the initial 90000 ms interval.
                    reader.nextNull();
                    break;

                default:
                    // Ordinals without a case are skipped together with their value.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
