/*
 * Gson TypeAdapter that writes Enums.status_comanda constants as integer tokens through
 * FieldNameWriter.writeIndex and parses them back through FieldNameReader.readName. write and read
 * hold the same four constant-to-token pairs, so each mapped constant round-trips. Adding a
 * constant means editing both methods.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.android.foodtablet.Enums;

public final class StatusComandaAdapter extends TypeAdapter implements AdapterMarker {
    private FieldNameReader fieldNameReader;
    private FieldNameWriter fieldNameWriter;

    public StatusComandaAdapter(FieldNameReader reader, FieldNameWriter adapter) {
        this.fieldNameReader = reader;
        this.fieldNameWriter = adapter;
    }


    @Override
    public final void write(JsonWriter writer, Object src) throws IOException {
        // A null value is written as JSON null and never reaches the token writer.
        if (src == null) {
            writer.nullValue();
        } else {
            // Constants are matched by identity. Any other value becomes -1.
            int token = src == Enums.status_comanda.LaPlata ? 1
                    : src == Enums.status_comanda.Deschis ? 430
                    : src == Enums.status_comanda.Inchis ? 251
                    : src == Enums.status_comanda.Incasat ? 316
                    : -1;
            fieldNameWriter.writeIndex(writer, token);

        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Only the four listed tokens map back; -1 and any other token read as null, so an
        // unmapped constant does not survive a round trip.
        switch (fieldNameReader.readName(reader)) {
            case 1: {
                return Enums.status_comanda.LaPlata;
            }
            case 251: {
                return Enums.status_comanda.Inchis;
            }
            case 316: {
                return Enums.status_comanda.Incasat;
            }
            case 430: {
                return Enums.status_comanda.Deschis;
            }
            default: {
                return null;
            }
        }
    }
}
