/*
 * Gson TypeAdapter that encodes ParamKey constants as fixed integer indexes passed to
 * FieldNameWriter.writeIndex. It decodes indexes from FieldNameReader.readName back into
 * constants. Each of the 26 constants in write has a distinct index, and read has one case for
 * each, so the two tables are inverses and must be edited together. Null is written as JSON null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * a Gson {@link TypeAdapter} for {@link ParamKey}
 */
public final class ParamAdapter extends TypeAdapter implements AdapterMarker {

    private FieldNameReader keyCodec;
    private FieldNameWriter keyWriter;

    public ParamAdapter(FieldNameReader keyCodec, FieldNameWriter keyWriter) {
        this.keyCodec = keyCodec;
        this.keyWriter = keyWriter;
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Constants are compared by identity down the chain, e.g. ParamKey.HDD_ID fails the
            // first six tests and is written as 433. Any constant missing from the chain reaches
            // -1.
            this.keyWriter.writeIndex(out,
                    value == ParamKey.LIB_DEVER_JAR_SHA256 ? 262
                    : value == ParamKey.LOGO_FILE ? 168
                    : value == ParamKey.LIB_DEVER_JAR_SIGNED ? 511
                    : value == ParamKey.PARAMS_ALL ? 299
                    : value == ParamKey.DB_SERVER_PORT ? 241
                    : value == ParamKey.SOCIETATE_NAME ? 4
                    : value == ParamKey.HDD_ID ? 433
                    : value == ParamKey.DB_NAME ? 337
                    : value == ParamKey.IS_DAEMON ? 211
                    : value == ParamKey.SOCIETATE_CUI ? 340
                    : value == ParamKey.LIB_MAJOR_VERSION ? 370
                    : value == ParamKey.XML_LAUNCHER_DIR ? 305
                    : value == ParamKey.DB_SERVER_HOST ? 343
                    : value == ParamKey.WORKING_DIR ? 280
                    : value == ParamKey.OS_TYPE ? 352
                    : value == ParamKey.LOCAL_IP ? 191
                    : value == ParamKey.LIB_CURRENT_VERSION ? 284
                    : value == ParamKey.PC_NAME ? 389
                    : value == ParamKey.LIB_DEVER_JAR_NAME ? 97
                    : value == ParamKey.DB_MAJOR_VERSION ? 159
                    : value == ParamKey.SOCIETATE_BRAND ? 390
                    : value == ParamKey.DB_CURRENT_VERSION ? 58
                    : value == ParamKey.STARTUP_DATE ? 288
                    : value == ParamKey.ROUTER_IP ? 260
                    : value == ParamKey.PARAMS_MODULES ? 540
                    : value == ParamKey.CURRENT_DATE ? 237
                    : -1);
        }
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // Cases are listed in ascending index order, the reverse view of the chain in write; for
        // example, readName returning 433 yields HDD_ID. As in LicenseRequestTypeAdapter, there is
        // no JSON-null check before readName.
        switch (this.keyCodec.readName(reader)) {
            case 4:
                return ParamKey.SOCIETATE_NAME;
            case 58:
                return ParamKey.DB_CURRENT_VERSION;
            case 97:
                return ParamKey.LIB_DEVER_JAR_NAME;
            case 159:
                return ParamKey.DB_MAJOR_VERSION;
            case 168:
                return ParamKey.LOGO_FILE;
            case 191:
                return ParamKey.LOCAL_IP;
            case 211:
                return ParamKey.IS_DAEMON;
            case 237:
                return ParamKey.CURRENT_DATE;
            case 241:
                return ParamKey.DB_SERVER_PORT;
            case 260:
                return ParamKey.ROUTER_IP;
            case 262:
                return ParamKey.LIB_DEVER_JAR_SHA256;
            case 280:
                return ParamKey.WORKING_DIR;
            case 284:
                return ParamKey.LIB_CURRENT_VERSION;
            case 288:
                return ParamKey.STARTUP_DATE;
            case 299:
                return ParamKey.PARAMS_ALL;
            case 305:
                return ParamKey.XML_LAUNCHER_DIR;
            case 337:
                return ParamKey.DB_NAME;
            case 340:
                return ParamKey.SOCIETATE_CUI;
            case 343:
                return ParamKey.DB_SERVER_HOST;
            case 352:
                return ParamKey.OS_TYPE;
            case 370:
                return ParamKey.LIB_MAJOR_VERSION;
            case 389:
                return ParamKey.PC_NAME;
            case 390:
                return ParamKey.SOCIETATE_BRAND;
            case 433:
                return ParamKey.HDD_ID;
            case 511:
                return ParamKey.LIB_DEVER_JAR_SIGNED;
            case 540:
                return ParamKey.PARAMS_MODULES;
            default:
                // Unlisted indexes, including the -1 that write emits for unknown constants, leave
                // the switch here and get the null below.
                break;
        }
        return null;
    }
}
