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

    public Map<AddressFieldType, String> fields = new HashMap<>();
    public static String defaultFormatter = "#{STREETNAME} #{HOUSENO}, #{CITY}";

    public String getAddressStringByFormat(final String format) {
        final Map map = new HashMap();

        for (AddressFieldType f : AddressFieldType.values()) {
            String s = f.name();
            s = s.replace("_", "");
            String v = this.fields.get(f);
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

    public void toJson(final Gson _gson, final JsonWriter _writer, final FieldNameWriter _nameWriter) throws IOException {
        _writer.beginObject();
        this.toJsonBody(_gson, _writer, _nameWriter);
        _writer.endObject();
    }

    protected void toJsonBody(final Gson _gson, final JsonWriter _writer, final FieldNameWriter _nameWriter) throws IOException {
        final Gson gson = _gson;
        final JsonWriter writer = _writer;
        final FieldNameWriter nameWriter = _nameWriter;
        final StructuredAddress this0 = this;

        if (this0 != this0.fields) {
            nameWriter.writeName(writer, 360);
            Map<AddressFieldType, String> v;
			TypeAdapterHelper.getAdapter(gson, new AddressFieldMapTypeToken(), v = this0.fields).write(writer, v);
        }
    }

    public void fromJson(final Gson _gson, final JsonReader _reader, final FieldNameReader _nameReader) throws IOException {
        _reader.beginObject();
        while (_reader.hasNext()) {
            final int _field = _nameReader.readName(_reader);
            this.fromJsonField(_gson, _reader, _field);
        }
        _reader.endObject();
    }

    protected void fromJsonField(final Gson _gson, final JsonReader _reader, final int _field) throws IOException {
        final Gson gson = _gson;
        final JsonReader reader = _reader;
        final int _field2 = _field;
        final StructuredAddress this0 = this;
        while (true) {
            final boolean peek = reader.peek() != JsonToken.NULL;
            switch (_field2) {
                case 360:
                    if (peek) {
                        this0.fields = gson.getAdapter(new AddressFieldMapTypeToken()).read(reader);
                    } else {
                        this0.fields = null;
                        reader.nextNull();
                    }
                    return;
                default:
                    reader.skipValue();
                    return;
            }
        }
    }
}
