/*
 * Maps a table row (name, status flag, creation date and owning Location) for ORMLite storage and
 * for hand-written Gson streaming. toJson and fromJson form a pair keyed by integer field
 * identifiers passed to the name writer and reader. Each field is written under one key and read
 * back by the case with the same key, so a new field needs a matching key on both sides. Fields
 * may be read in any order, and keys missing from the input leave the current values untouched.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TableName;
import unnamed.TypeAdapterHelper;

@TableName(name = "table")
public class Table implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * ORMLite's default column name for the foreign id_location field, which is the field name
     * plus "_id", for use in queries that filter tables by location.
     */
    public final static String LOCATION_FIELD = "id_location_id";

    /**
     * Null until the database assigns a value on insert, which is why it is an Integer rather than
     * an int.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String nume;
    @DatabaseField
    private boolean status;
    @DatabaseField
    private Date data_creare;
    /**
     * Stored as the Location's id; foreignAutoRefresh makes ORMLite load the full Location
     * whenever a Table is queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Location id_location;

    public Table() {
    }

    /**
     * Leaves id null so the database generates it when the row is created.
     */
    public Table(String nume, boolean status, Date data_creare, Location id_location) {
        this.nume = nume;
        this.status = status;
        this.data_creare = data_creare;
        this.id_location = id_location;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNume() {
        return nume;
    }

    public void setNume(String nume) {
        this.nume = nume;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Date getData_creare() {
        return data_creare;
    }

    public void setData_creare(Date data_creare) {
        this.data_creare = data_creare;
    }

    public Location getId_location() {
        return id_location;
    }

    public void setId_location(Location id_location) {
        this.id_location = id_location;
    }

    @Override
    public String toString() {
        return "TableConf{" +
                "nume='" + nume + '\'' +
                ", id_location=" + id_location +
                '}';
    }

    /**
     * Boxed and object fields go through adapters looked up from gson, so whatever Date or
     * Location adapter gson is configured with decides their JSON form; the name and flag are
     * written directly.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 145);
        TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
        nameWriter.writeName(writer, 225);
        writer.value(nume);
        nameWriter.writeName(writer, 166);
        writer.value(status);
        nameWriter.writeName(writer, 493);
        TypeAdapterHelper.getAdapter(gson, Date.class, data_creare).write(writer, data_creare);
        nameWriter.writeName(writer, 553);
        TypeAdapterHelper.getAdapter(gson, Location.class, id_location).write(writer, id_location);
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        // Unknown keys fall to the default branch and are skipped, so input carrying extra fields
        // still parses.
        while (reader.hasNext()) {
            switch (nameReader.readName(reader)) {
                case 145:
                    id = gson.getAdapter(Integer.class).read(reader);
                    break;
                case 225:
                    nume = gson.getAdapter(String.class).read(reader);
                    break;
                case 166:
                    // A primitive can't hold null, so a JSON null is consumed and the flag keeps
                    // its prior value, which is false on a fresh instance.
                    if (reader.peek() == JsonToken.NULL)
                        reader.nextNull();
                    else
                        status = reader.nextBoolean();
                    break;
                case 493:
                    data_creare = gson.getAdapter(Date.class).read(reader);
                    break;
                case 553:
                    id_location = gson.getAdapter(Location.class).read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
