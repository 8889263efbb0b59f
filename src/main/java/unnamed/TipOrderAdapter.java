/*
 * Gson TypeAdapter mapping the two Enums.TIP_ORDER constants to integer tokens: write emits them
 * through FieldNameWriter.writeIndex, and read decodes readName results back. The two methods must
 * stay in step.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.android.foodtablet.Enums;

public final class TipOrderAdapter extends TypeAdapter implements AdapterMarker {
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public TipOrderAdapter(FieldNameReader reader, FieldNameWriter adapter) {
        this.fieldNameReader = reader;
        this.fieldNameWriter = adapter;
    }


    @Override
    public final void write(JsonWriter writer, Object src) throws IOException {
        // Null bypasses the token writer and becomes JSON null.
        if (src == null) {
            writer.nullValue();
        } else {
            // APROVIZIONARE writes 0 and VANZARE writes 223. Any other value falls through to -1.
            int token = src == Enums.TIP_ORDER.APROVIZIONARE ? 0
                    : src == Enums.TIP_ORDER.VANZARE ? 223
                    : -1;
            fieldNameWriter.writeIndex(writer, token);

        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Token 0 is a real value here, not a default. Only -1 and other unlisted tokens decode to
        // null.
        switch (fieldNameReader.readName(reader)) {
            case 0: {
                return Enums.TIP_ORDER.APROVIZIONARE;
            }
            case 223: {
                return Enums.TIP_ORDER.VANZARE;
            }
            default: {
                return null;
            }
        }
    }
}
