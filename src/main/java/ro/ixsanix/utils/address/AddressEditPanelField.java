package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.AddressFieldListTypeToken;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.StringListTypeToken;
import unnamed.TypeAdapterHelper;

public class AddressEditPanelField implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    List<String> enumeratedValues;
    String layout = "";
    String label;
    boolean mandatory = false;
    boolean visible = true;
    boolean focusable = true;
    boolean focusCycleRoot = false;
    boolean separator = false;

    boolean visibleIfNoInitialValue = true;

    AddressFieldType field;
    String buttonClassname;
    List<AddressFieldType> updateOtherFields;
    int editableClickCount = 0;

    public List<String> getEnumeratedValues() {
        return enumeratedValues;
    }

    public String getLayout() {
        return layout;
    }

    public String getLabel() {
        return label;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public AddressFieldType getField() {
        return field;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isFocusCycleRoot() {
        return focusCycleRoot;
    }

    public int getEditableClickCount() {
        return editableClickCount;
    }

    public String getButtonClassname() {
        return buttonClassname;
    }

    public List<AddressFieldType> getUpdateOtherFields() {
        return updateOtherFields;
    }

    public boolean isSeparator() {
        return separator;
    }

    @Override
    public String toString() {
        return "AddressEditPanelField{" +
                "enumeratedValues=" + enumeratedValues +
                ", layout='" + layout + '\'' +
                ", label='" + label + '\'' +
                ", mandatory=" + mandatory +
                ", visible=" + visible +
                ", focusable=" + focusable +
                ", focusCycleRoot=" + focusCycleRoot +
                ", separator=" + separator +
                ", field=" + field +
                ", buttonClassname='" + buttonClassname + '\'' +
                ", updateOtherFields=" + updateOtherFields +
                ", editableClickCount=" + editableClickCount +
                '}';
    }

    public boolean isVisibleIfNoInitialValue() {
        return visibleIfNoInitialValue;
    }

    public void toJson(final Gson _gson, final JsonWriter _writer, final FieldNameWriter _nameWriter) throws IOException {
        _writer.beginObject();
        final Gson gson = _gson;
        final JsonWriter writer = _writer;
        final FieldNameWriter nameWriter = _nameWriter;
        final AddressEditPanelField this0 = this;

        if (this0 != this0.enumeratedValues) {
            nameWriter.writeName(writer, 141);
            List<String> v;
            TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), v = this0.enumeratedValues).write(writer, v);
        }
        if (this0 != (Object) this0.layout) {
            nameWriter.writeName(writer, 388);
            writer.value(this0.layout);
        }
        if (this0 != (Object) this0.label) {
            nameWriter.writeName(writer, 123);
            writer.value(this0.label);
        }
        nameWriter.writeName(writer, 175);
        writer.value(this0.mandatory);
        nameWriter.writeName(writer, 497);
        writer.value(this0.visible);
        nameWriter.writeName(writer, 410);
        writer.value(this0.focusable);
        nameWriter.writeName(writer, 287);
        writer.value(this0.focusCycleRoot);
        nameWriter.writeName(writer, 227);
        writer.value(this0.separator);
        nameWriter.writeName(writer, 151);
        writer.value(this0.visibleIfNoInitialValue);
        if (this0 != (Object) this0.field) {
            nameWriter.writeName(writer, 160);
            AddressFieldType v;
            TypeAdapterHelper.getAdapter(gson, AddressFieldType.class, v = this0.field).write(writer, v);
        }
        if (this0 != (Object) this0.buttonClassname) {
            nameWriter.writeName(writer, 154);
            writer.value(this0.buttonClassname);
        }
        if (this0 != this0.updateOtherFields) {
            nameWriter.writeName(writer, 202);
            List<AddressFieldType> v;
            TypeAdapterHelper.getAdapter(gson, new AddressFieldListTypeToken(), v = this0.updateOtherFields).write(writer, v);
        }
        nameWriter.writeName(writer, 344);
        writer.value(this0.editableClickCount);
        _writer.endObject();
    }

    public void fromJson(final Gson _gson, final JsonReader _reader, final FieldNameReader _nameReader) throws IOException {
        _reader.beginObject();
        final Gson gson = _gson;
        final JsonReader reader = _reader;
        final FieldNameReader nameReader = _nameReader;
        final AddressEditPanelField this0 = this;
        while (reader.hasNext()) {
            final int _field = nameReader.readName(reader);
            final boolean peek = reader.peek() != JsonToken.NULL;
            switch (_field) {
                case 141:
                    if (peek) {
                        this0.enumeratedValues = gson.getAdapter(new StringListTypeToken()).read(reader);
                    } else {
                        this0.enumeratedValues = null;
                        reader.nextNull();
                    }
                    break;
                case 388:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this0.layout = reader.nextString();
                        } else {
                            this0.layout = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this0.layout = null;
                        reader.nextNull();
                    }
                    break;
                case 123:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this0.label = reader.nextString();
                        } else {
                            this0.label = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this0.label = null;
                        reader.nextNull();
                    }
                    break;
                case 175:
                    if (peek) {
                        this0.mandatory = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 497:
                    if (peek) {
                        this0.visible = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 410:
                    if (peek) {
                        this0.focusable = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 287:
                    if (peek) {
                        this0.focusCycleRoot = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 227:
                    if (peek) {
                        this0.separator = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 151:
                    if (peek) {
                        this0.visibleIfNoInitialValue = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 160:
                    if (peek) {
                        this0.field = gson.getAdapter(AddressFieldType.class).read(reader);
                    } else {
                        this0.field = null;
                        reader.nextNull();
                    }
                    break;
                case 154:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this0.buttonClassname = reader.nextString();
                        } else {
                            this0.buttonClassname = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this0.buttonClassname = null;
                        reader.nextNull();
                    }
                    break;
                case 202:
                    if (peek) {
                        this0.updateOtherFields = gson.getAdapter(new AddressFieldListTypeToken()).read(reader);
                    } else {
                        this0.updateOtherFields = null;
                        reader.nextNull();
                    }
                    break;
                case 344:
                    if (peek) {
                        try {
                            this0.editableClickCount = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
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
