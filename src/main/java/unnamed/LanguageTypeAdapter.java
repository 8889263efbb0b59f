/*
 * Converts Language constants to and from integer codes for Gson. write maps EN, CN and RO to a
 * number and passes it to fieldNameWriter. read takes the number from fieldIdReader and maps it
 * back to the constant.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LanguageTypeAdapter extends TypeAdapter implements AdapterMarker {
    private FieldNameReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public LanguageTypeAdapter(FieldNameReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }

        // Any other non-null value is written as -1. read has no case for -1, so its default
        // branch turns it back into null.
        fieldNameWriter.writeIndex(writer, o == Language.EN ? 95 : o == Language.CN ? 52 : o == Language.RO ? 293 : -1);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (fieldIdReader.readName(reader)) {
            case 95: return Language.EN;
            case 52: return Language.CN;
            case 293: return Language.RO;
            default: return null;
        }
    }
}
