/*
 * Gson TypeAdapter that lets LicenseBeaconResponse serialize itself. write passes the value to its
 * toJson with the stored Gson and field-name writer. read builds a new LicenseBeaconResponse and
 * fills it with fromJson using the field-name reader. A null value is written as JSON null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;

/**
 * a Gson {@link TypeAdapter} for {@link LicenseBeaconResponse}
 */
public final class LicenseBeaconResponseAdapter extends TypeAdapter implements AdapterMarker {

    private Gson gson;
    private FieldNameReader keyCodec;
    private FieldNameWriter keyWriter;

    public LicenseBeaconResponseAdapter(Gson gson, FieldNameReader keyCodec, FieldNameWriter keyWriter) {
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
            ((LicenseBeaconResponse) value).toJson(this.gson, out, this.keyWriter);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        LicenseBeaconResponse response;
        // The null token must be consumed here, because fromJson is not called for it and the
        // reader would otherwise stay on it.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            response = null;
        } else {
            response = new LicenseBeaconResponse();
            response.fromJson(this.gson, reader, this.keyCodec);
        }

        return response;
    }
}
