/*
 * Holds one export batch, made of an export date, the first and last order dates and a list of
 * JsonExportBean entries, and streams it to and from JSON by hand through Gson. toJson opens an
 * object, writes each field under a numeric name id through the FieldNameWriter, and hands each
 * value to a Gson adapter. fromJson reads the name ids back through the FieldNameReader and
 * dispatches on them. Both methods rely on the same mapping: 484 dataExport, 539 firstOrder, 171
 * lastOrder, 162 orders. Changing an id on one side only leaves that field unread.
 */
package ro.prinezo.android.foodtablet;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.JsonExportBeanListTypeToken;
import unnamed.TypeAdapterHelper;

public class JsonExport implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private Date dataExport,firstOrder,lastOrder;
    /**
     * The getter returns this list and the setter stores it by reference, so callers share the
     * same list object.
     */
    private List<JsonExportBean> orders;

    public Date getDataExport() {
        return dataExport;
    }

    public void setDataExport(Date dataExport) {
        this.dataExport = dataExport;
    }

    public Date getFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(Date firstOrder) {
        this.firstOrder = firstOrder;
    }

    public Date getLastOrder() {
        return lastOrder;
    }

    public void setLastOrder(Date lastOrder) {
        this.lastOrder = lastOrder;
    }

    public List<JsonExportBean> getOrders() {
        return orders;
    }

    public void setOrders(List<JsonExportBean> orders) {
        this.orders = orders;
    }

    // field names are written and read through their numeric ids
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNamesWriter) throws IOException {
        writer.beginObject();
        // The guard compares the field with this object, which a Date or List can never be. Every
        // field is therefore written, null ones included, and how a null comes out is left to the
        // adapter and writer.
        if (this != (Object) dataExport) {
            fieldNamesWriter.writeName(writer, 484);
            TypeAdapterHelper.getAdapter(gson, Date.class, dataExport).write(writer, dataExport);
        } if (this != (Object) firstOrder) {
            fieldNamesWriter.writeName(writer, 539);
            TypeAdapterHelper.getAdapter(gson, Date.class, firstOrder).write(writer, firstOrder);
        } if (this != (Object) lastOrder) {
            fieldNamesWriter.writeName(writer, 171);
            TypeAdapterHelper.getAdapter(gson, Date.class, lastOrder).write(writer, lastOrder);
        } if (this != (Object) orders) {
            fieldNamesWriter.writeName(writer, 162);
            // A type token is needed because a plain class literal can't carry the element type of
            // List<JsonExportBean>.
            TypeAdapterHelper.getAdapter(gson, new JsonExportBeanListTypeToken(), orders).write(writer, orders);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int nameId = fieldNameReader.readName(reader);
            // The token is peeked before the switch so that each case can consume an explicit JSON
            // null with nextNull instead of passing it to an adapter. For example, id 171 followed
            // by null sets lastOrder to null and consumes the token.
            boolean readingNotNull = reader.peek() != JsonToken.NULL;
            // Each case ends in continue, which goes straight to the next name in the while loop.
            // Keys may come in any order, and a repeated id keeps the later value.
            switch (nameId) {
                case 162: {
                    if (readingNotNull) {
                        orders = gson.getAdapter(new JsonExportBeanListTypeToken()).read(reader);
                    } else {
                        orders = null;
                        reader.nextNull();
                    } continue;
                } case 171: {
                    if (readingNotNull) {
                        lastOrder = gson.getAdapter(Date.class).read(reader);
                    } else {
                        lastOrder = null;
                        reader.nextNull();
                    } continue;
                } case 484: {
                    if (readingNotNull) {
                        dataExport = gson.getAdapter(Date.class).read(reader);
                    } else {
                        dataExport = null;
                        reader.nextNull();
                    } continue;
                } case 539: {
                    if (readingNotNull) {
                        firstOrder = gson.getAdapter(Date.class).read(reader);
                    } else {
                        firstOrder = null;
                        reader.nextNull();
                    } continue;
                }
                // Any id not handled above has its whole value skipped, even an object or array,
                // so the reader stays aligned on the next name.
                default: { reader.skipValue(); }
            }
        }
        reader.endObject();
    }

}
