/*
 * Gson TypeAdapter that lets JsonExport write and read its own JSON. write passes the shared Gson,
 * the stream and the field-name writer to JsonExport.toJson. read creates a JsonExport and lets
 * fromJson populate it using the field-name reader. JSON null and Java null map to each other in
 * both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.android.foodtablet.JsonExport;

public final class JsonExportAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public JsonExportAdapter(Gson gson, FieldNameReader reader, FieldNameWriter writer) {
        this.gson = gson;
        this.fieldNameReader = reader;
        this.fieldNameWriter = writer;
    }


    @Override
    public final void write(JsonWriter writer, Object src) throws IOException {
        if (src == null) {
            writer.nullValue();
        } else {
            // Throws ClassCastException if the adapter receives anything other than a JsonExport.
            JsonExport typedSrc = (JsonExport) src;
            typedSrc.toJson(gson, writer, fieldNameWriter);

        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // skipValue consumes the null token so the next read starts after it.
            reader.skipValue();
            return null;
        }
        JsonExport ret = new JsonExport();
        ret.fromJson(gson, reader, fieldNameReader);
        return ret;

    }
}
