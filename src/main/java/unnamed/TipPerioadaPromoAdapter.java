/*
 * Gson TypeAdapter for Enums.tipPerioadaPromo: write turns each of three constants into a fixed
 * integer token for FieldNameWriter.writeIndex, and read reverses that through
 * FieldNameReader.readName. Both methods hold the same table, so a new constant needs a case in
 * each.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.android.foodtablet.Enums;

public final class TipPerioadaPromoAdapter extends TypeAdapter implements AdapterMarker {
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public TipPerioadaPromoAdapter(FieldNameReader reader, FieldNameWriter adapter) {
        this.fieldNameReader = reader;
        this.fieldNameWriter = adapter;
    }


    @Override
    public final void write(JsonWriter writer, Object src) throws IOException {
        // Null is emitted as JSON null.
        if (src == null) {
            writer.nullValue();
        } else {
            // Matching is by reference; for example, Permanent gives 512. An unlisted constant
            // gives -1.
            int token = src == Enums.tipPerioadaPromo.IntreZile ? 77
                    : src == Enums.tipPerioadaPromo.Permanent ? 512
                    : src == Enums.tipPerioadaPromo.IntreOre ? 514
                    : -1;
            fieldNameWriter.writeIndex(writer, token);

        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The tokens 512 and 514 must stay distinct. -1 and any unknown token read back as null.
        switch (fieldNameReader.readName(reader)) {
            case 77: {
                return Enums.tipPerioadaPromo.IntreZile;
            }
            case 512: {
                return Enums.tipPerioadaPromo.Permanent;
            }
            case 514: {
                return Enums.tipPerioadaPromo.IntreOre;
            }
            default: {
                return null;
            }
        }
    }
}
