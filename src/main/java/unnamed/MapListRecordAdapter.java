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
        Gson gson = this.gson;
        FieldNameWriter fieldNameWriter = this.fieldNameWriter;
        JsonWriter writer1 = writer;
        Gson gson1 = gson;
        RangeEntry entry1 = entry;
        writer1.beginObject();

        FieldNameWriter nameWriter = fieldNameWriter;
        JsonWriter writer3 = writer1;
        Gson gson2 = gson1;
        RangeEntry entry2 = entry1;
        if (entry1 != entry1.names) {
            nameWriter.writeName(writer3, 200);
            Map names;
            TypeAdapterHelper.getAdapter(gson2, new LocalizedLabelsToken(), names = entry2.names).write(writer3, names);
        }

        if (entry2 != entry2.ranges) {
            nameWriter.writeName(writer3, 292);
            List ranges;
            TypeAdapterHelper.getAdapter(gson2, new RangeListToken(), ranges = entry2.ranges).write(writer3, ranges);
        }

        writer1.endObject();
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }

        RangeEntry entry;
        RangeEntry entry1 = entry = new RangeEntry();
        Gson gson = this.gson;
        FieldNameReader fieldIdReader = this.fieldIdReader;
        JsonReader reader1 = reader;
        Gson gson1 = gson;
        RangeEntry entry2 = entry1;
        reader1.beginObject();

        while (reader1.hasNext()) {
            int fieldId = fieldIdReader.readName(reader1);
            JsonReader reader2 = reader1;
            Gson gson2 = gson1;
            RangeEntry entry3 = entry2;
            int i = reader2.peek() != JsonToken.NULL ? 1 : 0;

            switch (fieldId) {
                case 200: {
                    if (i != 0) {
                        entry3.names = (Map) gson2.getAdapter(new LocalizedLabelsToken()).read(reader2);
                        continue;
                    }

                    entry3.names = null;
                    reader2.nextNull();
                    continue;
                }
                case 292: {
                    if (i != 0) {
                        entry3.ranges = (List) gson2.getAdapter(new RangeListToken()).read(reader2);
                        continue;
                    }

                    entry3.ranges = null;
                    reader2.nextNull();
                    continue;
                }
                default:
                    reader2.skipValue();
                    continue;
            }
        }

        reader1.endObject();
        return entry;
    }
}
