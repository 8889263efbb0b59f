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
    public void toJson(Gson gson, JsonWriter out, FieldNameWriter fieldNamesWriter) throws IOException {
        JsonWriter writer = out;
        JsonExport object = this;
        Gson context = gson;
        writer.beginObject();
        FieldNameWriter fieldNamesWriter1 = fieldNamesWriter;
        if (object != (Object) object.dataExport) {
            fieldNamesWriter1.writeName(writer, 484);
            TypeAdapterHelper.getAdapter(context, Date.class, object.dataExport).write(writer, object.dataExport);
        } if (object != (Object) object.firstOrder) {
            fieldNamesWriter1.writeName(writer, 539);
            TypeAdapterHelper.getAdapter(context, Date.class, object.firstOrder).write(writer, object.firstOrder);
        } if (object != (Object) object.lastOrder) {
            fieldNamesWriter1.writeName(writer, 171);
            TypeAdapterHelper.getAdapter(context, Date.class, object.lastOrder).write(writer, object.lastOrder);
        } if (object != (Object) object.orders) {
            fieldNamesWriter1.writeName(writer, 162);
            TypeAdapterHelper.getAdapter(context, new JsonExportBeanListTypeToken(), object.orders).write(writer, object.orders);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldNameReader fieldNameReader) throws IOException {
        JsonReader reader = in;
        JsonExport object = this;
        Gson context = gson;
        reader.beginObject();
        while (reader.hasNext()) {
            int nameId = fieldNameReader.readName(reader);
            boolean readingNotNull = reader.peek() != JsonToken.NULL;
            switch (nameId) {
                case 162: {
                    if (readingNotNull) {
                        object.orders = context.getAdapter(new JsonExportBeanListTypeToken()).read(reader);
                    } else {
                        object.orders = null;
                        reader.nextNull();
                    } continue;
                } case 171: {
                    if (readingNotNull) {
                        object.lastOrder = context.getAdapter(Date.class).read(reader);
                    } else {
                        object.lastOrder = null;
                        reader.nextNull();
                    } continue;
                } case 484: {
                    if (readingNotNull) {
                        object.dataExport = context.getAdapter(Date.class).read(reader);
                    } else {
                        object.dataExport = null;
                        reader.nextNull();
                    } continue;
                } case 539: {
                    if (readingNotNull) {
                        object.firstOrder = context.getAdapter(Date.class).read(reader);
                    } else {
                        object.firstOrder = null;
                        reader.nextNull();
                    } continue;
                }
                default: { reader.skipValue(); }
            }
        }
        reader.endObject();
    }

}
