package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.AddressEditPanelListTypeToken;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TypeAdapterHelper;

public class AddressEditPanelHeader implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    String layoutConstraints;
    String rowConstraints;
    String columnConstraints;
    List<AddressEditPanelField> fields;

    public String getLayoutConstraints() {
        return layoutConstraints;
    }

    public String getRowConstraints() {
        return rowConstraints;
    }

    public String getColumnConstraints() {
        return columnConstraints;
    }

    public List<AddressEditPanelField> getFields() {
        return fields;
    }

    public void toJson(final Gson _gson, final JsonWriter _writer, final FieldNameWriter _nameWriter) throws IOException {
        _writer.beginObject();
        final Gson gson = _gson;
        final JsonWriter writer = _writer;
        final FieldNameWriter nameWriter = _nameWriter;
        final AddressEditPanelHeader this0 = this;

        if (this0 != (Object) this0.layoutConstraints) {
            nameWriter.writeName(writer, 203);
            writer.value(this0.layoutConstraints);
        }
        if (this0 != (Object) this0.rowConstraints) {
            nameWriter.writeName(writer, 155);
            writer.value(this0.rowConstraints);
        }
        if (this0 != (Object) this0.columnConstraints) {
            nameWriter.writeName(writer, 496);
            writer.value(this0.columnConstraints);
        }
        if (this0 != this0.fields) {
            nameWriter.writeName(writer, 360);
            List<AddressEditPanelField> v;
            TypeAdapterHelper.getAdapter(gson, new AddressEditPanelListTypeToken(), v = this0.fields).write(writer, v);
        }
        _writer.endObject();
    }

    public void fromJson(final Gson _gson, final JsonReader _reader, final FieldNameReader _nameReader) throws IOException {
        _reader.beginObject();
        final Gson gson = _gson;
        final JsonReader reader = _reader;
        final FieldNameReader nameReader = _nameReader;
        final AddressEditPanelHeader this0 = this;
        while (reader.hasNext()) {
            final int _field = nameReader.readName(reader);
            final boolean peek = reader.peek() != JsonToken.NULL;
            switch (_field) {
                case 203:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this0.layoutConstraints = reader.nextString();
                        } else {
                            this0.layoutConstraints = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this0.layoutConstraints = null;
                        reader.nextNull();
                    }
                    break;
                case 155:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this0.rowConstraints = reader.nextString();
                        } else {
                            this0.rowConstraints = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this0.rowConstraints = null;
                        reader.nextNull();
                    }
                    break;
                case 496:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this0.columnConstraints = reader.nextString();
                        } else {
                            this0.columnConstraints = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this0.columnConstraints = null;
                        reader.nextNull();
                    }
                    break;
                case 360:
                    if (peek) {
                        this0.fields = gson.getAdapter(new AddressEditPanelListTypeToken()).read(reader);
                    } else {
                        this0.fields = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        _reader.endObject();
    }
}
