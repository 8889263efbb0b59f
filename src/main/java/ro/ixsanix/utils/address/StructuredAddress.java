package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.andreinc.aleph.AlephFormatter;

import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.AddressFieldMapTypeToken;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TypeAdapterHelper;

public class StructuredAddress implements Serializable, ExportedByXml, ProguardKeepMethods, ProguardKeepNames {

    /**
     * equals and hashCode depend only on this map, so changing it alters the hash of an instance
     * already held in a hash set.
     */
    public Map<AddressFieldType, String> fields = new HashMap<>();
    /**
     * Every instance's toString uses this shared value, so changing it changes all of them.
     */
    public static String defaultFormatter = "#{STREETNAME} #{HOUSENO}, #{CITY}";

    public String getAddressStringByFormat(final String format) {
        final Map map = new HashMap();

        // Placeholder keys are the enum names with underscores removed; a constant HOUSE_NO would
        // fill #{HOUSENO}. If two names collapse to the same key, the later constant overwrites
        // the earlier one.
        for (AddressFieldType f : AddressFieldType.values()) {
            String s = f.name();
            s = s.replace("_", "");
            String v = this.fields.get(f);
            // A missing value becomes a single space, so every placeholder still has an argument.
            if (v == null) {
                v = " ";
            }
            map.put(s, v);
        }
        final String ret = AlephFormatter.str(format).args(map)
                .fmt();
        return ret;
    }

    public void setField(AddressFieldType field, String value) {
        this.fields.put(field, value);
    }

    public String getField(AddressFieldType field) {
        return this.fields.get(field);
    }

    @Override
    public String toString() {
        return this.getAddressStringByFormat(StructuredAddress.defaultFormatter);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        StructuredAddress that = (StructuredAddress) o;
        return Objects.equals(this.fields, that.fields);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.fields);
    }

    public void toJson(final Gson gson, final JsonWriter writer, final FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        this.toJsonBody(gson, writer, nameWriter);
        writer.endObject();
    }

    /**
     * Only names and values are written here, not the braces, so an override can add names inside
     * the same object.
     */
    protected void toJsonBody(final Gson gson, final JsonWriter writer, final FieldNameWriter nameWriter) throws IOException {
        if (this != this.fields) {
            nameWriter.writeName(writer, 360);
            TypeAdapterHelper.getAdapter(gson, new AddressFieldMapTypeToken(), this.fields).write(writer, this.fields);
        }
    }

    public void fromJson(final Gson gson, final JsonReader reader, final FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            final int _field = nameReader.readName(reader);
            this.fromJsonField(gson, reader, _field);
        }
        reader.endObject();
    }

    /**
     * Handles one value per call. Unknown ids are skipped so the loop in fromJson can continue.
     */
    protected void fromJsonField(final Gson gson, final JsonReader reader, final int _field) throws IOException {
        final boolean peek = reader.peek() != JsonToken.NULL;
        switch (_field) {
            case 360:
                if (peek) {
                    this.fields = gson.getAdapter(new AddressFieldMapTypeToken()).read(reader);
                } else {
                    // An explicit null replaces the initial empty map with null.
                    this.fields = null;
                    reader.nextNull();
                }
                return;
            default:
                reader.skipValue();
                return;
        }
    }
}
