/*
 * Maps three RoleSettingKey constants to integer codes for Gson. write sends PRICES as 187,
 * AVAILABLE_IN_THIS_ROLE as 10 and WEIGHT_MODIFIER as 472 to fieldNameWriter. read turns the code
 * from fieldIdReader back into the key.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductFlagAdapter extends TypeAdapter implements AdapterMarker {
    private FieldNameReader fieldIdReader;
    private FieldNameWriter fieldNameWriter;

    public ProductFlagAdapter(FieldNameReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    public final void write(JsonWriter writer, Object o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }

        // A non-null key outside these three is written as -1, which read maps to null.
        fieldNameWriter.writeIndex(writer, o == RoleSettingKey.PRICES ? 187 : o == RoleSettingKey.AVAILABLE_IN_THIS_ROLE ? 10 : o == RoleSettingKey.WEIGHT_MODIFIER ? 472 : -1);
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        switch (fieldIdReader.readName(reader)) {
            case 10: return RoleSettingKey.AVAILABLE_IN_THIS_ROLE;
            case 187: return RoleSettingKey.PRICES;
            case 472: return RoleSettingKey.WEIGHT_MODIFIER;
            default: return null;
        }
    }
}
