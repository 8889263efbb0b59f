package ro.prinezo.android.foodtablet;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.DoubleMapTypeToken;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.SalesListTypeToken;
import unnamed.TypeAdapterHelper;

public class JsonExportBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String uniqueOrderIdentifier;

    private String codLocatie;


    private Orders order;
    private List<Sales> sales;

    private HashMap<String,Double> plati;

    public String getUniqueOrderIdentifier() {
        return uniqueOrderIdentifier;
    }

    public void setUniqueOrderIdentifier(String uniqueOrderIdentifier) {
        this.uniqueOrderIdentifier = uniqueOrderIdentifier;
    }

    public String getCodLocatie() {
        return codLocatie;
    }

    public void setCodLocatie(String codLocatie) {
        this.codLocatie = codLocatie;
    }

    public Orders getOrder() {
        return order;
    }

    public void setOrder(Orders order) {
        this.order = order;
    }

    public HashMap<String, Double> getPlati() {
        return plati;
    }

    public void setPlati(HashMap<String, Double> plati) {
        this.plati = plati;
    }

    public List<Sales> getSales() {
        return sales;
    }

    public void setSales(List<Sales> sales) {
        this.sales = sales;
    }

    // field names are written and read through their numeric ids
    public void toJson(Gson gson, JsonWriter out, FieldNameWriter fieldNamesWriter) throws IOException {
        JsonWriter writer = out;
        JsonExportBean object = this;
        Gson context = gson;
        writer.beginObject();
        FieldNameWriter fieldNamesWriter1 = fieldNamesWriter;
        if (object != (Object) object.order) {
            fieldNamesWriter1.writeName(writer, 148);
            TypeAdapterHelper.getAdapter(context, Orders.class, object.order).write(writer, object.order);
        } if (object != (Object) object.sales) {
            fieldNamesWriter1.writeName(writer, 481);
            TypeAdapterHelper.getAdapter(context, new SalesListTypeToken(), object.sales).write(writer, object.sales);
        } if (object != (Object) object.codLocatie) {
            fieldNamesWriter1.writeName(writer, 309);
            writer.value(object.codLocatie);
        } if (object != (Object) object.uniqueOrderIdentifier) {
            fieldNamesWriter1.writeName(writer, 313);
            writer.value(object.uniqueOrderIdentifier);
        } if (object != (Object) object.plati) {
            fieldNamesWriter1.writeName(writer, 172);
            TypeAdapterHelper.getAdapter(context, new DoubleMapTypeToken(), object.plati).write(writer, object.plati);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldNameReader fieldNameReader) throws IOException {
        JsonReader reader = in;
        JsonExportBean object = this;
        Gson context = gson;
        reader.beginObject();
        while (reader.hasNext()) {
            int nameId = fieldNameReader.readName(reader);
            boolean readingNotNull = reader.peek() != JsonToken.NULL;
            switch (nameId) {
                case 148: {
                    if (readingNotNull) {
                        object.order = context.getAdapter(Orders.class).read(reader);
                    } else {
                        object.order = null;
                        reader.nextNull();
                    } continue;
                } case 481: {
                    if (readingNotNull) {
                        object.sales = context.getAdapter(new SalesListTypeToken()).read(reader);
                    } else {
                        object.sales = null;
                        reader.nextNull();
                    } continue;
                } case 309: {
                    if (readingNotNull) {
                        if(reader.peek()!=JsonToken.BOOLEAN){
                            object.codLocatie = reader.nextString();
                        }else{
                            object.codLocatie = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        object.codLocatie = null;
                        reader.nextNull();
                    } continue;
                } case 313: {
                    if (readingNotNull) {
                        if(reader.peek()!= JsonToken.BOOLEAN){
                            object.uniqueOrderIdentifier = reader.nextString();
                        }else{
                            object.uniqueOrderIdentifier = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        object.uniqueOrderIdentifier= null;
                        reader.nextNull();
                    } continue;
                } case 172: {
                    if (readingNotNull) {
                        object.plati = context.getAdapter(new DoubleMapTypeToken()).read(reader);
                    } else {
                        object.plati = null;
                        reader.nextNull();
                    } continue;
                }
                default: { reader.skipValue(); }
            }
        }
        reader.endObject();
    }
}
