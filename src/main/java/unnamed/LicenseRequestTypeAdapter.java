/*
 * Gson TypeAdapter that stores LicenseRequestType constants as fixed integer indexes handed to the
 * FieldNameWriter, and maps indexes from the FieldNameReader back to constants. write and read
 * must use the same pairs: NO_LICENSE_CHANGES 529, ALTERATION_REQUESTED 232, NO_LICENSE_ON_CLIENT
 * 392, INVALID_LICENSE 17, MUST_EXTEND 468.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;

/**
 * a Gson {@link TypeAdapter} for {@link LicenseRequestType}
 */
public final class LicenseRequestTypeAdapter extends TypeAdapter implements AdapterMarker {

    private FieldNameReader keyCodec;
    private FieldNameWriter keyWriter;

    public LicenseRequestTypeAdapter(FieldNameReader keyCodec, FieldNameWriter keyWriter) {
        super();
        this.keyCodec = keyCodec;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // A constant outside these five falls through to -1, which read has no case for.
            this.keyWriter.writeIndex(out,
                    value == LicenseRequestType.NO_LICENSE_CHANGES ? 529 :
                            (value == LicenseRequestType.ALTERATION_REQUESTED ? 232 :
                                    (value == LicenseRequestType.NO_LICENSE_ON_CLIENT ? 392 :
                                            (value == LicenseRequestType.INVALID_LICENSE ? 17 :
                                                    (value == LicenseRequestType.MUST_EXTEND ? 468 : -1)))));
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Unlike the object adapters, read does not peek for JSON null. Every index outside the
        // five returns null, so a new constant needs a case here and in write.
        switch (this.keyCodec.readName(reader)) {
            case 17:
                return LicenseRequestType.INVALID_LICENSE;
            case 232:
                return LicenseRequestType.ALTERATION_REQUESTED;
            case 392:
                return LicenseRequestType.NO_LICENSE_ON_CLIENT;
            case 468:
                return LicenseRequestType.MUST_EXTEND;
            case 529:
                return LicenseRequestType.NO_LICENSE_CHANGES;
            default:
                return null;
        }
    }
}
