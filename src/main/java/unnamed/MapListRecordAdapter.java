/*
 * Converts RangeEntry objects to and from JSON objects that have two properties, a names map under
 * id 200 and a ranges list under id 292. The ids are written through FieldNameWriter and read back
 * through FieldNameReader. write passes each value to the adapter TypeAdapterHelper returns for
 * its type token, and read uses gson.getAdapter with the same tokens, so both directions agree on
 * the nested formats. A null entry is written as JSON null, and a JSON null is read back as null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class MapListRecordAdapter extends TypeAdapter implements AdapterMarker {
    private Gson gson;
    private FieldNameReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public MapListRecordAdapter(Gson gson, FieldNameReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.gson = gson;
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }

        RangeEntry entry = (RangeEntry) o;
        writer.beginObject();

        if (entry != entry.names) {
            fieldNameWriter.writeName(writer, 200);
            Map names;
            TypeAdapterHelper.getAdapter(gson, new LocalizedLabelsToken(), names = entry.names).write(writer, names);
        }

        if (entry != entry.ranges) {
            fieldNameWriter.writeName(writer, 292);
            List ranges;
            TypeAdapterHelper.getAdapter(gson, new RangeListToken(), ranges = entry.ranges).write(writer, ranges);
        }

        writer.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        RangeEntry entry = new RangeEntry();
        reader.beginObject();

        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readName(reader);
            // present decides whether the nested adapter reads the value or the null is consumed.
            // A null value sets the field to null explicitly, and a repeated id simply overwrites
            // the earlier value.
            boolean present = reader.peek() != JsonToken.NULL;

            switch (fieldId) {
                case 200: {
                    if (present) {
                        entry.names = (Map) gson.getAdapter(new LocalizedLabelsToken()).read(reader);
                        continue;
                    }

                    entry.names = null;
                    reader.nextNull();
                    continue;
                }
                case 292: {
                    if (present) {
                        entry.ranges = (List) gson.getAdapter(new RangeListToken()).read(reader);
                        continue;
                    }

                    entry.ranges = null;
                    reader.nextNull();
                    continue;
                }
                // Unknown ids are skipped with skipValue, so extra properties in the input are
                // ignored.
                default:
                    reader.skipValue();
                    continue;
            }
        }

        // Reached once every property has been consumed, whether it was known or not.
        reader.endObject();
        return entry;
    }
}
