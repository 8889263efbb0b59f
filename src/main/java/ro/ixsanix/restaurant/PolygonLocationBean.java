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

    public void toJson(Gson gson, JsonWriter __outJsonWrtier, FieldNameWriter __fieldNameWriter) throws IOException {
        __outJsonWrtier.beginObject();
        { __fieldNameWriter.writeName(__outJsonWrtier, 422); __outJsonWrtier.value(locationCode); }
        { __fieldNameWriter.writeName(__outJsonWrtier, 83); __outJsonWrtier.value(polygonName); }
        { __fieldNameWriter.writeName(__outJsonWrtier, 320); TypeAdapterHelper.getAdapter(gson, double.class, zOrdering).write(__outJsonWrtier, zOrdering); }
        __outJsonWrtier.endObject();
    }

    public void fromJson(Gson gson, JsonReader __inJsonReader, FieldNameReader __fieldNameReader) throws IOException {
        __inJsonReader.beginObject();
        while (__inJsonReader.hasNext()) {
            int __typeId = __fieldNameReader.readName(__inJsonReader);
            boolean __valueNotNull = __inJsonReader.peek() != JsonToken.NULL;
            switch (__typeId) {
                case 320: 
                    if (__valueNotNull) {
                        this.zOrdering = (double) gson.getAdapter(Double.class).read(__inJsonReader);
                    } else {
                        __inJsonReader.nextNull();
                    }
                    break;
                case 422: 
                    if (__valueNotNull) {
                        if (__inJsonReader.peek() != JsonToken.BOOLEAN) {
                            this.locationCode = __inJsonReader.nextString();
                        } else {
                            this.locationCode = Boolean.toString(__inJsonReader.nextBoolean());
                        }
                    } else {
                        this.locationCode = null;
                        __inJsonReader.nextNull();
                    }
                    break;
                case 83: 
                    if (__valueNotNull) {
                        if (__inJsonReader.peek() != JsonToken.BOOLEAN) {
                            this.polygonName = __inJsonReader.nextString();
                        } else {
                            this.polygonName = Boolean.toString(__inJsonReader.nextBoolean());
                        }
                    } else {
                        this.polygonName = null;
                        __inJsonReader.nextNull();
                    }
                    break;
                default: 
                    __inJsonReader.skipValue();
                    break;
            }
        }
        __inJsonReader.endObject();
    }
}
