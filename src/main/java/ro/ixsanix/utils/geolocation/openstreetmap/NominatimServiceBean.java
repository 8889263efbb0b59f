/*
 * Holds one geocoded place record (ids, rank, license, naming strings and latitude/longitude) and
 * serves it through the GeocodingBeanInterface getters. toJson and fromJson stream the record to
 * and from a single JSON object with Gson's JsonWriter and JsonReader. Each key is identified by
 * an integer that FieldNameWriter and FieldNameReader translate, so both methods must keep using
 * the same id for each field. fromJson fills the instance in place, and the getters then return
 * what it read.
 */
package ro.ixsanix.utils.geolocation.openstreetmap;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.ixsanix.utils.geolocation.GeocodingBeanInterface;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TypeAdapterHelper;

public class NominatimServiceBean implements Serializable, GeocodingBeanInterface, ProguardKeepMethods, ProguardKeepNames {

    /**
     * The numeric fields and coordinates start at 0 and keep that value when fromJson finds their
     * key absent or null; the string fields start as null.
     */
    long place_id;

    long place_rank;

    long osm_id;

    String license;

    String osm_type;

    String display_name;

    String category;

    String type;

    double lat;
    double lon;

    @Override
    public double getLatitude() {
        return lat;
    }

    @Override
    public double getLongitude() {
        return lon;
    }

    @Override
    public String getDisplay_name() {
        return this.display_name;
    }
    @Override
    public String getCategory() {
        return this.category;
    }
    @Override
    public String getType() {
        return this.type;
    }
    /**
     * Writes one JSON object in a fixed order: the three long ids, the five strings, then lat and
     * lon. Each key goes out as an integer id, and fromJson matches on the same ids, so changing
     * an id on only one side breaks the round trip.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        fieldNameWriter.writeName(writer, 218);
        // The adapter comes from TypeAdapterHelper for the primitive type and is handed the
        // field's value; the other numeric fields and the coordinates are written the same way.
        TypeAdapterHelper.getAdapter(gson, long.class, this.place_id).write(writer, this.place_id);
        fieldNameWriter.writeName(writer, 30);
        TypeAdapterHelper.getAdapter(gson, long.class, this.place_rank).write(writer, this.place_rank);
        fieldNameWriter.writeName(writer, 253);
        TypeAdapterHelper.getAdapter(gson, long.class, this.osm_id).write(writer, this.osm_id);
        // reference check is always true, so string fields are written even when null
        if ((Object) this != this.license) {
            fieldNameWriter.writeName(writer, 229);
            writer.value(this.license);
        }
        if ((Object) this != this.osm_type) {
            fieldNameWriter.writeName(writer, 412);
            writer.value(this.osm_type);
        }
        if ((Object) this != this.display_name) {
            fieldNameWriter.writeName(writer, 503);
            writer.value(this.display_name);
        }
        if ((Object) this != this.category) {
            fieldNameWriter.writeName(writer, 543);
            writer.value(this.category);
        }
        if ((Object) this != this.type) {
            fieldNameWriter.writeName(writer, 399);
            writer.value(this.type);
        }
        fieldNameWriter.writeName(writer, 219);
        TypeAdapterHelper.getAdapter(gson, double.class, this.lat).write(writer, this.lat);
        fieldNameWriter.writeName(writer, 434);
        TypeAdapterHelper.getAdapter(gson, double.class, this.lon).write(writer, this.lon);
        writer.endObject();
    }

    /**
     * Fills this instance in place from one JSON object. Keys are matched by the id
     * fieldNameReader returns, so their order does not matter, and fields whose keys are missing
     * keep their current values.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int readFieldId = fieldNameReader.readName(reader);
            // Peeked once before the switch, because every case must know whether the value is a
            // JSON null before it consumes the token.
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (readFieldId) {
                default:
                    // Ids with no case are skipped whole, including nested objects or arrays, so
                    // extra keys in the input do not stop parsing.
                    reader.skipValue();
                    break;
                case 218:
                    if (notNull) {
                        // Reached only for non-null tokens, so unboxing the Long adapter's result
                        // never meets null. A JSON null is consumed instead and leaves the
                        // previous value, unlike the string cases, which reset their field to
                        // null.
                        this.place_id = gson.getAdapter(Long.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 30:
                    if (notNull) {
                        this.place_rank = gson.getAdapter(Long.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 253:
                    if (notNull) {
                        this.osm_id = gson.getAdapter(Long.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 229:
                    if (notNull) {
                        // String fields also accept a boolean token as its text, so true becomes
                        // "true"; nextString returns a number token in its text form too, so 42
                        // becomes "42".
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.license = reader.nextString();
                        } else {
                            this.license = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.license = null;
                        reader.nextNull();
                    }
                    break;
                case 412:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.osm_type = reader.nextString();
                        } else {
                            this.osm_type = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.osm_type = null;
                        reader.nextNull();
                    }
                    break;
                case 503:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.display_name = reader.nextString();
                        } else {
                            this.display_name = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.display_name = null;
                        reader.nextNull();
                    }
                    break;
                case 543:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.category = reader.nextString();
                        } else {
                            this.category = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.category = null;
                        reader.nextNull();
                    }
                    break;
                case 399:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.type = reader.nextString();
                        } else {
                            this.type = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.type = null;
                        reader.nextNull();
                    }
                    break;
                case 219:
                    if (notNull) {
                        // Read as Double and unboxed; a null leaves the coordinate at its previous
                        // value, which is 0.0 on a fresh instance.
                        this.lat = gson.getAdapter(Double.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 434:
                    if (notNull) {
                        this.lon = gson.getAdapter(Double.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object for the
        // caller.
        reader.endObject();
    }

}
