/*
 * Gson TypeAdapter for Enums.tipDiscountPromo that stores each constant as an integer token,
 * writing it through FieldNameWriter.writeIndex and reading it through FieldNameReader.readName.
 * The mapping in write must match the switch in read. Otherwise a value written by one side
 * decodes to a different constant, or to null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.android.foodtablet.Enums;

public final class TipDiscountPromoAdapter extends TypeAdapter implements AdapterMarker {
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public TipDiscountPromoAdapter(FieldNameReader reader, FieldNameWriter adapter) {
        this.fieldNameReader = reader;
        this.fieldNameWriter = adapter;
    }


    @Override
    public final void write(JsonWriter writer, Object src) throws IOException {
        // Null is written as JSON null instead of a token.
        if (src == null) {
            writer.nullValue();
        } else {
            // Identity checks pick the token: for example, PretFix writes 32. Any constant not
            // listed here writes -1.
            int token = src == Enums.tipDiscountPromo.Procent ? 197
                    : src == Enums.tipDiscountPromo.PretFix ? 32
                    : src == Enums.tipDiscountPromo.UnuPlusUnuGratis ? 530
                    : src == Enums.tipDiscountPromo.ValFixa ? 206
                    : -1;
            fieldNameWriter.writeIndex(writer, token);

        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // The cases are the same four tokens as in write. The default branch turns -1 or any
        // unknown token into null.
        switch (fieldNameReader.readName(reader)) {
            case 32: {
                return Enums.tipDiscountPromo.PretFix;
            }
            case 197: {
                return Enums.tipDiscountPromo.Procent;
            }
            case 206: {
                return Enums.tipDiscountPromo.ValFixa;
            }
            case 530: {
                return Enums.tipDiscountPromo.UnuPlusUnuGratis;
            }
            default: {
                return null;
            }
        }
    }
}
