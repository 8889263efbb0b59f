/*
 * Holds a document type and a list of series strings, and converts them to and from a JSON object
 * with Gson, using numeric field ids in place of literal names. toJson writes id 27 for the type
 * and id 398 for the list. fromJson reads the ids back and dispatches on them, so both methods and
 * any peer must agree on these two numbers.
 */
package ro.ixsanix.facturi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.StringListTypeToken;
import unnamed.TypeAdapterHelper;

public class FacturareSerieBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Serialized under field id 27; set to null when the JSON value is null.
     */
    private FacturaEmisaTipDocumentEnum tipDocument;
    /**
     * Serialized under field id 398, using the list-of-strings type token on both write and read.
     */
    private List<String> serii;

    public FacturaEmisaTipDocumentEnum getTipDocument() {
        return this.tipDocument;
    }

    public List<String> getSerii() {
        return this.serii;
    }

    public void toJson(final Gson gson, final JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // always true: null values are written as well
        if ((Object) this != tipDocument) {
            fieldNameWriter.writeName(jsonWriter, 27);
            final TypeAdapter<FacturaEmisaTipDocumentEnum> adapter = TypeAdapterHelper.getAdapter(gson, FacturaEmisaTipDocumentEnum.class, tipDocument);
            adapter.write(jsonWriter, tipDocument);
        }
        if ((Object) this != serii) {
            fieldNameWriter.writeName(jsonWriter, 398);
            final TypeAdapter<List<String>> adapter = TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), serii);
            adapter.write(jsonWriter, serii);
        }
        jsonWriter.endObject();
    }

    /**
     * Fields may arrive in any order. A repeated id overwrites the earlier value. Ids other than
     * 27 and 398 are skipped, so extra fields are tolerated. Fields absent from the JSON keep
     * their current values, because the object is filled in place.
     */
    public void fromJson(final Gson gson, final JsonReader jsonReader, FieldNameReader reader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = reader.readName(jsonReader);

            // Checked before the switch because a JSON null must be consumed with nextNull; left
            // unread, it would keep the reader on a value instead of the next name.
            final boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 27: {
                    if (hasValue) {
                        final TypeAdapter<FacturaEmisaTipDocumentEnum> adapter = gson.getAdapter(FacturaEmisaTipDocumentEnum.class);
                        tipDocument = adapter.read(jsonReader);
                    } else {
                        tipDocument = null;
                        jsonReader.nextNull();
                    }
                    break;
                }
                case 398: {
                    if (hasValue) {
                        final TypeAdapter<List<String>> adapter = gson.getAdapter(new StringListTypeToken());
                        serii = adapter.read(jsonReader);
                    } else {
                        serii = null;
                        jsonReader.nextNull();
                    }
                    break;
                }
                default: {
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the reader stays aligned on the next name.
                    jsonReader.skipValue();
                }
            }
        }
        jsonReader.endObject();
    }
}
