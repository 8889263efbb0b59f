/*
 * Persists a section through ORMLite with a name, an active flag and a reference to a file row,
 * and moves the same data plus a lastModified date as JSON. lastModified has no DatabaseField, so
 * it exists only in memory and in JSON, never in the table. Identity rests on the generated id
 * alone: equals and hashCode compare only id. toString gives the name, so a Sectie shown in a list
 * displays as its nume.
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

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

@TableName(name = "sectie")
public class Sectie implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Used as the column names in the annotations below, so queries built with these strings match
     * the columns exactly.
     */
    public static final String STATUS_FIELD_NAME = "status";
    public static final String NUME_FIELD_NAME = "nume";
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField(columnName = NUME_FIELD_NAME)
    private String nume;
    @DatabaseField(columnName = STATUS_FIELD_NAME)
    private boolean status;

    /**
     * ORMLite loads the whole referenced Files row whenever a Sectie is read, not only its id.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;

    /**
     * Not annotated, so ORMLite neither stores nor loads it; a Sectie read from the database has
     * null here until setLastModified or fromJson sets it.
     */
    private Date lastModified;

    public Sectie() {
    }

    public Sectie(String nume, boolean status, Files id_file) {
        this.nume = nume;
        this.status = status;
        this.id_file = id_file;
    }

    /**
     * Builds a placeholder that holds only an id; because of equals, it matches any loaded Sectie
     * with the same id, so new Sectie(3) equals the stored row with id 3.
     */
    public Sectie(int id) {
        this.id = id;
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

    public Files getId_file() {
        return id_file;
    }

    /**
     * Despite its name this sets id_file, and it is the only setter for that reference.
     */
    public void setIcon(Files id_file) {
        this.id_file = id_file;
    }

    @Override
    public String toString() {
        // Returns null when nume is null.
        return nume;
    }

    @Override
    public boolean equals(Object o) {
        // Requires exactly the same class, so a subclass instance never equals a Sectie. Two
        // instances that both have a null id compare equal, so a HashSet keeps only one unsaved
        // section.
        if (o == null || getClass() != o.getClass())
            return false;
        Sectie sectie = (Sectie) o;
        if (id != null ? !id.equals(sectie.id) : sectie.id != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every instance without an id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

        // Every field is written, null values included; names are given as indices
        public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter)
                        throws IOException {
                // Writes the five fields, lastModified included, in a fixed order; status is
                // primitive and so never null in the output.
                writer.beginObject();
                fieldNameWriter.writeName(writer, 145);
                TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
                fieldNameWriter.writeName(writer, 225);
                writer.value(nume);
                fieldNameWriter.writeName(writer, 166);
                writer.value(status);
                fieldNameWriter.writeName(writer, 42);
                TypeAdapterHelper.getAdapter(gson, Files.class, id_file).write(writer, id_file);
                fieldNameWriter.writeName(writer, 510);
                TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
                writer.endObject();
        }

        public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader)
                        throws IOException {
                reader.beginObject();
                while (reader.hasNext()) {
                        int fieldNameIndex = fieldNameReader.readName(reader);
                        boolean notNull = reader.peek() != JsonToken.NULL;
                        switch (fieldNameIndex) {
                        default:
                                reader.skipValue();
                                break;
                        case 145:
                                if (notNull) {
                                        id = gson.getAdapter(Integer.class).read(reader);
                                } else {
                                        id = null;
                                        reader.nextNull();
                                }
                                break;
                        case 225:
                                if (notNull) {
                                        // A boolean token is kept as its text, "true" or "false";
                                        // a number token is returned as its text by nextString.
                                        if (reader.peek() != JsonToken.BOOLEAN) {
                                                nume = reader.nextString();
                                        } else {
                                                nume = Boolean.toString(reader.nextBoolean());
                                        }
                                } else {
                                        nume = null;
                                        reader.nextNull();
                                }
                                break;
                        case 166:
                                if (notNull) {
                                        // A null for status is consumed and leaves the current
                                        // value, since a boolean cannot hold null.
                                        status = gson.getAdapter(Boolean.class).read(reader);
                                } else {
                                        reader.nextNull();
                                }
                                break;
                        case 42:
                                if (notNull) {
                                        id_file = gson.getAdapter(Files.class).read(reader);
                                } else {
                                        id_file = null;
                                        reader.nextNull();
                                }
                                break;
                        case 510:
                                if (notNull) {
                                        lastModified = gson.getAdapter(Date.class).read(reader);
                                } else {
                                        lastModified = null;
                                        reader.nextNull();
                                }
                                break;
                        case 103:
                        case 438:
                                // the value for these indices is read and not kept
                                reader.skipValue();
                                break;
                        }
                }
                reader.endObject();
        }
}
