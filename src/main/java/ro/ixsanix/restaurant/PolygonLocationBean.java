/*
 * Holds a location code, a polygon name and a z-ordering value, and converts them to and from a
 * JSON object by hand. Field names go through the given FieldNameWriter and FieldNameReader as
 * numeric ids, so toJson and fromJson must agree on each one: 422 for the location code, 83 for
 * the polygon name and 320 for the z-ordering.
 */
package ro.ixsanix.restaurant;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class PolygonLocationBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    String locationCode;
    String polygonName;
    /**
     * Keeps its previous value (0.0 on a new bean) when the JSON holds null, since a primitive
     * double cannot hold null.
     */
    double zOrdering;

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getPolygonName() {
        return polygonName;
    }

    public void setPolygonName(String polygonName) {
        this.polygonName = polygonName;
    }

    public double getzOrdering() {
        return zOrdering;
    }

    public void setzOrdering(double zOrdering) {
        this.zOrdering = zOrdering;
    }

    public void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        { fieldNameWriter.writeName(jsonWriter, 422); jsonWriter.value(locationCode); }
        { fieldNameWriter.writeName(jsonWriter, 83); jsonWriter.value(polygonName); }
        { fieldNameWriter.writeName(jsonWriter, 320); TypeAdapterHelper.getAdapter(gson, double.class, zOrdering).write(jsonWriter, zOrdering); }
        jsonWriter.endObject();
    }

    public void fromJson(Gson gson, JsonReader jsonReader, FieldNameReader fieldNameReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldNameReader.readName(jsonReader);
            // This is peeked before the switch so that every case knows whether the value is a
            // JSON null.
            boolean notNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 320: 
                    if (notNull) {
                        this.zOrdering = gson.getAdapter(Double.class).read(jsonReader);
                    } else {
                        // The null must still be consumed, or the next readName would meet a value
                        // instead of a name.
                        jsonReader.nextNull();
                    }
                    break;
                case 422: 
                    if (notNull) {
                        // A JSON boolean is stored as its text, so true becomes "true". Other
                        // tokens go to nextString, which also accepts numbers, so 12 becomes "12".
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            this.locationCode = jsonReader.nextString();
                        } else {
                            this.locationCode = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        this.locationCode = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 83: 
                    if (notNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            this.polygonName = jsonReader.nextString();
                        } else {
                            this.polygonName = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        this.polygonName = null;
                        jsonReader.nextNull();
                    }
                    break;
                default: 
                    // Unknown ids are skipped whole, nested objects included, so extra fields do
                    // not break reading.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
