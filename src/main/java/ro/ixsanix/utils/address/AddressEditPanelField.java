/*
 * Holds the settings for one field of an address edit panel (its choices, layout string, label,
 * visibility and focus flags, the AddressFieldType it binds to, a button class name, the other
 * fields it updates and an editable click count) and moves them to and from JSON by hand. toJson
 * writes one object and gets each member name from the FieldNameWriter for an integer key.
 * fromJson asks the FieldNameReader for the integer key of each name it meets and dispatches on
 * it. Both methods must use the same key for each field, because that key is the only link between
 * a written name and the field it fills. Fields absent from the input keep their initializer
 * values.
 */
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

    /**
     * Choices for the field, null unless read from JSON; the getter returns this same list
     * instance, so a caller's change to it changes this object.
     */
    List<String> enumeratedValues;
    /**
     * Starts as an empty string, while label and buttonClassname start null; a JSON null in
     * fromJson still replaces it with null.
     */
    String layout = "";
    String label;
    boolean mandatory = false;
    boolean visible = true;
    boolean focusable = true;
    boolean focusCycleRoot = false;
    boolean separator = false;

    /**
     * Defaults to true and, like the other boolean flags, keeps its current value when the JSON
     * holds null for it, because fromJson then only consumes the null.
     */
    boolean visibleIfNoInitialValue = true;

    AddressFieldType field;
    String buttonClassname;
    List<AddressFieldType> updateOtherFields;
    /**
     * Starts at zero; fromJson reads it with nextInt, so a value such as 2.5 or a non-numeric
     * string fails the read.
     */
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

    /**
     * Writes the members in declaration order. The six boolean flags and editableClickCount are
     * emitted unconditionally, and each reference member is written inside its guard. Each name
     * goes through nameWriter.writeName with the integer key that fromJson expects for that same
     * field, so changing a key here without changing the matching case there leaves the field
     * unread. The list members and the AddressFieldType member are written by an adapter that
     * TypeAdapterHelper.getAdapter returns for the Gson instance, a type token or class, and the
     * value.
     */
    public void toJson(final Gson gson, final JsonWriter writer, final FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();

        if (this != this.enumeratedValues) {
            nameWriter.writeName(writer, 141);
            TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), this.enumeratedValues).write(writer, this.enumeratedValues);
        }
        if (this != (Object) this.layout) {
            nameWriter.writeName(writer, 388);
            writer.value(this.layout);
        }
        if (this != (Object) this.label) {
            nameWriter.writeName(writer, 123);
            writer.value(this.label);
        }
        // Primitives have no null case, so their name and value are always emitted; a default
        // instance, for example, writes mandatory false, visible true and editableClickCount 0.
        nameWriter.writeName(writer, 175);
        writer.value(this.mandatory);
        nameWriter.writeName(writer, 497);
        writer.value(this.visible);
        nameWriter.writeName(writer, 410);
        writer.value(this.focusable);
        nameWriter.writeName(writer, 287);
        writer.value(this.focusCycleRoot);
        nameWriter.writeName(writer, 227);
        writer.value(this.separator);
        nameWriter.writeName(writer, 151);
        writer.value(this.visibleIfNoInitialValue);
        if (this != (Object) this.field) {
            nameWriter.writeName(writer, 160);
            TypeAdapterHelper.getAdapter(gson, AddressFieldType.class, this.field).write(writer, this.field);
        }
        if (this != (Object) this.buttonClassname) {
            nameWriter.writeName(writer, 154);
            writer.value(this.buttonClassname);
        }
        if (this != this.updateOtherFields) {
            nameWriter.writeName(writer, 202);
            TypeAdapterHelper.getAdapter(gson, new AddressFieldListTypeToken(), this.updateOtherFields).write(writer, this.updateOtherFields);
        }
        nameWriter.writeName(writer, 344);
        writer.value(this.editableClickCount);
        writer.endObject();
    }

    /**
     * Fills this instance from a JSON object that must start at the reader's current position, and
     * leaves the reader past the object's end. Only members whose keys appear are overwritten.
     * Input order does not matter because each name is mapped to its key and handled on its own,
     * and a repeated name simply overwrites the earlier value.
     */
    public void fromJson(final Gson gson, final JsonReader reader, final FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            final int _field = nameReader.readName(reader);
            // Worked out once per member before dispatch. Each case either reads a value or
            // consumes the null, and the default case skips the value, so the reader advances by
            // exactly one value for each name.
            final boolean peek = reader.peek() != JsonToken.NULL;
            switch (_field) {
                case 141:
                    if (peek) {
                        this.enumeratedValues = gson.getAdapter(new StringListTypeToken()).read(reader);
                    } else {
                        this.enumeratedValues = null;
                        reader.nextNull();
                    }
                    break;
                case 388:
                    if (peek) {
                        // A JSON boolean is stored as its text, so true becomes the string "true".
                        // Other tokens go to nextString, which also takes a number as text and
                        // throws IllegalStateException for an object or array.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.layout = reader.nextString();
                        } else {
                            this.layout = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        // Unlike the boolean members, a JSON null clears the string, so layout can
                        // end up null even though it starts as an empty string.
                        this.layout = null;
                        reader.nextNull();
                    }
                    break;
                case 123:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.label = reader.nextString();
                        } else {
                            this.label = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.label = null;
                        reader.nextNull();
                    }
                    break;
                case 175:
                    if (peek) {
                        // Reads through Gson's Boolean adapter and unboxes the result, which
                        // cannot be null here because the null case was split off first. A null in
                        // the JSON leaves the flag unchanged, so a null for visible keeps it true
                        // on a fresh instance.
                        this.mandatory = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 497:
                    if (peek) {
                        this.visible = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 410:
                    if (peek) {
                        this.focusable = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 287:
                    if (peek) {
                        this.focusCycleRoot = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 227:
                    if (peek) {
                        this.separator = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 151:
                    if (peek) {
                        this.visibleIfNoInitialValue = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 160:
                    if (peek) {
                        // The adapter comes from the Gson instance passed in, so whatever that
                        // instance has registered for AddressFieldType decides how the value is
                        // parsed.
                        this.field = gson.getAdapter(AddressFieldType.class).read(reader);
                    } else {
                        this.field = null;
                        reader.nextNull();
                    }
                    break;
                case 154:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.buttonClassname = reader.nextString();
                        } else {
                            this.buttonClassname = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.buttonClassname = null;
                        reader.nextNull();
                    }
                    break;
                case 202:
                    if (peek) {
                        this.updateOtherFields = gson.getAdapter(new AddressFieldListTypeToken()).read(reader);
                    } else {
                        this.updateOtherFields = null;
                        reader.nextNull();
                    }
                    break;
                case 344:
                    if (peek) {
                        // A NumberFormatException from nextInt is wrapped in Gson's
                        // JsonSyntaxException. For example 3 reads as 3, while "abc" or 1.5 ends
                        // the read with a JsonSyntaxException.
                        try {
                            this.editableClickCount = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    // Keys with no matching case have their whole value skipped, nested objects
                    // included, so unknown members do not stop the read.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
