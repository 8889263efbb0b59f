/*
 * Describes one exported order: an Orders record, a list of Sales, a codLocatie string, a unique
 * order identifier and a HashMap from strings to doubles. It streams itself to and from JSON by
 * hand through Gson. toJson writes each field under a numeric name id, and fromJson reads the ids
 * back and dispatches on them. Both use the same mapping: 148 order, 481 sales, 309 codLocatie,
 * 313 uniqueOrderIdentifier, 172 plati. The ids must stay in step on both sides, or a written
 * field won't be read back.
 */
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
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNamesWriter) throws IOException {
        writer.beginObject();
        // As in JsonExport, the identity guard holds for every value, so all five fields are
        // written. They go out in this order, which differs from the declaration order, and
        // fromJson accepts any order.
        if (this != (Object) order) {
            fieldNamesWriter.writeName(writer, 148);
            TypeAdapterHelper.getAdapter(gson, Orders.class, order).write(writer, order);
        } if (this != (Object) sales) {
            fieldNamesWriter.writeName(writer, 481);
            TypeAdapterHelper.getAdapter(gson, new SalesListTypeToken(), sales).write(writer, sales);
        } if (this != (Object) codLocatie) {
            fieldNamesWriter.writeName(writer, 309);
            // Strings go straight to the JsonWriter without a Gson adapter, and a null string
            // reaches the writer as a null value.
            writer.value(codLocatie);
        } if (this != (Object) uniqueOrderIdentifier) {
            fieldNamesWriter.writeName(writer, 313);
            writer.value(uniqueOrderIdentifier);
        } if (this != (Object) plati) {
            fieldNamesWriter.writeName(writer, 172);
            // The map type token supplies the generic key and value types, which a class literal
            // can't express.
            TypeAdapterHelper.getAdapter(gson, new DoubleMapTypeToken(), plati).write(writer, plati);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int nameId = fieldNameReader.readName(reader);
            // Peeking for NULL first lets each case clear its field and consume the null token
            // itself.
            boolean readingNotNull = reader.peek() != JsonToken.NULL;
            switch (nameId) {
                case 148: {
                    if (readingNotNull) {
                        order = gson.getAdapter(Orders.class).read(reader);
                    } else {
                        order = null;
                        reader.nextNull();
                    } continue;
                } case 481: {
                    if (readingNotNull) {
                        sales = gson.getAdapter(new SalesListTypeToken()).read(reader);
                    } else {
                        sales = null;
                        reader.nextNull();
                    } continue;
                } case 309: {
                    if (readingNotNull) {
                        // A boolean token is turned into "true" or "false". Any other non-null
                        // token goes to nextString, which also returns a number as its text, so 42
                        // becomes "42". nextString throws for an object or array.
                        if(reader.peek()!=JsonToken.BOOLEAN){
                            codLocatie = reader.nextString();
                        }else{
                            codLocatie = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        codLocatie = null;
                        reader.nextNull();
                    } continue;
                } case 313: {
                    if (readingNotNull) {
                        // Same conversion as codLocatie, so an identifier sent as a number or
                        // boolean is kept as text.
                        if(reader.peek()!= JsonToken.BOOLEAN){
                            uniqueOrderIdentifier = reader.nextString();
                        }else{
                            uniqueOrderIdentifier = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        uniqueOrderIdentifier= null;
                        reader.nextNull();
                    } continue;
                } case 172: {
                    if (readingNotNull) {
                        plati = gson.getAdapter(new DoubleMapTypeToken()).read(reader);
                    } else {
                        // An explicit null replaces any map already held here rather than leaving
                        // it in place.
                        plati = null;
                        reader.nextNull();
                    } continue;
                }
                // Ids not listed above have their full value skipped, so the loop can read the
                // next name.
                default: { reader.skipValue(); }
            }
        }
        reader.endObject();
    }
}
