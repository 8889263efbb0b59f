/*
 * Gson TypeAdapter that leaves LicenseBeacon serialization to the model itself. write calls its
 * toJson, and read creates an empty LicenseBeacon and fills it with fromJson; both pass the stored
 * Gson and the field-name writer or reader. JSON null maps to null both ways, and on read the null
 * token is consumed with skipValue so the stream stays positioned for the next value.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;

/**
 * a Gson {@link TypeAdapter} for {@link LicenseBeacon}
 */
public final class LicenseBeaconAdapter extends TypeAdapter implements AdapterMarker {

    private Gson gson;
    private FieldNameReader keyCodec;
    private FieldNameWriter keyWriter;

    public LicenseBeaconAdapter(Gson gson, FieldNameReader keyCodec, FieldNameWriter keyWriter) {
        super();
        this.gson = gson;
        this.keyCodec = keyCodec;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            ((LicenseBeacon) value).toJson(this.gson, out, this.keyWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        LicenseBeacon model;
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            model = null;
        } else {
            model = new LicenseBeacon();
            model.fromJson(this.gson, reader, this.keyCodec);
        }
        return model;
    }
}
