/*
 * Holds the layout constraint strings of an address edit panel (layout, row and column) together
 * with the ordered list of AddressEditPanelField entries, and converts them to and from JSON by
 * hand. toJson writes one object and gets each member name from the FieldNameWriter for an integer
 * key. fromJson maps names back to those same keys through the FieldNameReader and dispatches on
 * them. The fields list is written and read by the adapter the Gson instance supplies for
 * AddressEditPanelListTypeToken, so the JSON form of each element depends on that adapter.
 */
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
    /**
     * Panel entries in list order; getFields returns this list itself, so a caller's change to it
     * changes this header.
     */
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

    /**
     * Each member is written under the integer key that fromJson uses for it (203, 155, 496 and
     * 360), and keeping both sides in step is what lets a written header be read back.
     */
    public void toJson(final Gson gson, final JsonWriter writer, final FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();

        if (this != (Object) this.layoutConstraints) {
            nameWriter.writeName(writer, 203);
            writer.value(this.layoutConstraints);
        }
        if (this != (Object) this.rowConstraints) {
            nameWriter.writeName(writer, 155);
            writer.value(this.rowConstraints);
        }
        if (this != (Object) this.columnConstraints) {
            nameWriter.writeName(writer, 496);
            writer.value(this.columnConstraints);
        }
        // The list is written by the adapter that TypeAdapterHelper returns for the Gson instance,
        // the list type token and the list value itself.
        if (this != this.fields) {
            nameWriter.writeName(writer, 360);
            TypeAdapterHelper.getAdapter(gson, new AddressEditPanelListTypeToken(), this.fields).write(writer, this.fields);
        }
        writer.endObject();
    }

    /**
     * Expects the reader at the start of an object. Members are matched by key, not by position.
     * Missing members keep their current values, and a JSON null sets the matching member to null.
     */
    public void fromJson(final Gson gson, final JsonReader reader, final FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            final int _field = nameReader.readName(reader);
            final boolean peek = reader.peek() != JsonToken.NULL;
            switch (_field) {
                case 203:
                    if (peek) {
                        // A boolean token is stored as its text, so false becomes "false"; numbers
                        // are taken as text by nextString.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.layoutConstraints = reader.nextString();
                        } else {
                            this.layoutConstraints = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.layoutConstraints = null;
                        reader.nextNull();
                    }
                    break;
                case 155:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.rowConstraints = reader.nextString();
                        } else {
                            this.rowConstraints = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.rowConstraints = null;
                        reader.nextNull();
                    }
                    break;
                case 496:
                    if (peek) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.columnConstraints = reader.nextString();
                        } else {
                            this.columnConstraints = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.columnConstraints = null;
                        reader.nextNull();
                    }
                    break;
                case 360:
                    if (peek) {
                        this.fields = gson.getAdapter(new AddressEditPanelListTypeToken()).read(reader);
                    } else {
                        this.fields = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unknown keys have their whole value skipped so the loop can move on to the
                    // next member.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
